package kr.co.telbelio.model.interfaces;

/**
 * Outgoing packets of the channels started in external mode, to be sent by the caller.
 */
public interface IRtpExternalSendListener {
    void onSendExternalData(int externalId, byte[] data);
}

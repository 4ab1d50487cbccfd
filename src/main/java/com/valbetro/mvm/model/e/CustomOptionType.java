package com.valbetro.mvm.model.e;

public enum CustomOptionType {
    //HIDE 타입은 true이면 가린다.
    CUSTOM_OPTION_HIDE_MESSAGE_LIST_BUTTON(1),
    CUSTOM_OPTION_HIDE_ORDER_BY_CHANNEL_MENU(2),
    CUSTOM_OPTION_HIDE_VIP_ROLE_MENU(3),
    CUSTOM_OPTION_HIDE_FLIP_MY_VIDEO_HORIZONTAL(4),
    CUSTOM_OPTION_HIDE_ROTATE_MY_VIDEO(5),
    CUSTOM_OPTION_HIDE_SEAT_MENU(6),
    CUSTOM_OPTION_HIDE_REMOVE_VIDEO_MENU(7),
    CUSTOM_OPTION_HIDE_USER_MANAGE_MENU(8),

    //ORDER는 입력한 숫자에 따라서 순서가 변경된다.
    CUSTOM_OPTION_ORDER_ROLE_MENU(9),
    CUSTOM_OPTION_ORDER_PRESENTER_MENU(10),

    //null 이면 default
    CUSTOM_OPTION_SHOW_CUSTOM_MENU_ON_DESKTOP_SHARE(11),

    //선생님이 메시지 승인 자동 또는 수동 결정하는 메뉴 true 시 메뉴 활성화, false 시 메뉴 비활성화
    CUSTOM_OPTION_PRESENTER_CONFIRM_MANUAL(12),

    CUSTOM_OPTION_HIDE_QNA_CLOSE(13),

    //화면공유를 시도할 때 너랑 나한테만 공유하는게 아니고 모두한테 공유하는것이니까 확인해라 라는 메시지를 출력(true)하거나 하지 않고 공유(false)함.
    CUSTOM_OPTION_REQ_DESKTOP_SHARE(14),

    // header.jsp 에 하단 마이크,카메라, 오디오 옵션 override 여부  * Android(1)용
    CUSTOM_OPTION_BOTTOM_MENU_DEVICE_SET(15),

    CUSTOM_OPTION_CHAT_SEND_BUTTON(16),
    ;


    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    CustomOptionType(int value) {
        this.value = value;
    }
}

package com.valbetro.mvm.activity.A300_ConfRoom.layout;

public class LayoutPositionInfo
{
  /**
   * x, y, width and height are fractions of the area in units of 1/10000. The channel is 0 unless
   * given in the JSON.
   */
  public int width;
  public int height;

  public int position;

  public int x;
  public int y;

  public int channel;

  /*
   * 이 position 이 나의 채널 비디오 표출 위치인지 여부
   *
   * */
  public boolean bMyChannel = false;
  /*
   * 이 position 이 강의자 채널 비디오 표출 위치인지 여부
   *
   * */
  public boolean bYourChannel = false;
}

package com.valbetro.mvm.activity.A300_ConfRoom.layout;

public class LayoutInfo
{
  /**
   * Filled from the layout JSON by LayoutManager.setLayoutInfo.
   */
  public int layoutID;
  public int groupCode;
  public int videoCount;

  public int layoutType;

  /*
   * 나의 채널이 보여지는 포지션
   *
   * */
  public int mMyChannelPos = -1;
  /*
   * 강의자 채널이 보여지는 포지션
   *
   * */
  public int mYourChannelPos = -1;

  /*
   * 강의자 채널 관련 레이아웃 여부
   *
   * */
  public boolean bYourChannelLayout = false;

  public LayoutPositionInfo[] positionInfoData;

  /*
   * videoCount 비디오 개수
   *
   * */
  public int getVideoCount()
  {
    return videoCount;
  }

  /*
   * videoCount 설정
   *
   * */
  public void setVideoCount(int value)
  {
    this.videoCount = value;
  }

  /*
   * groupCode
   *
   * */
  public int getGroupCode()
  {
    return groupCode;
  }

  /*
   * layoutID
   *
   * 레이아웃 id
   *
   * */
  public int getLayoutID()
  {
    return layoutID;
  }

  /*
   * LayoutPositionInfo 배열
   *
   * */
  public LayoutPositionInfo[] getPositionInfoData()
  {
    return positionInfoData;
  }

  /*
   * 나의 채널이 존재유무
   *
   * */
  public boolean hasMyChannel()
  {
    return mMyChannelPos != -1;
  }

  /*
   * 강의자 채널이 존재유무
   *
   * */
  public boolean hasYourChannel()
  {
    return mYourChannelPos != -1;
  }
}

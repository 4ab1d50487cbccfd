/*
 * Parses a JSON array of screen layouts into LayoutInfo objects with their position rectangles,
 * keeping the entry with ID 10000 apart and the rest sorted by video count. getLayoutInfo looks
 * layouts up by ID and falls back to the first sorted entry, and isScrollView chooses scroll or
 * grid display from an option and the showing count. setLayoutInfo also refreshes the activity's
 * settings adapters outside its try block, so the activity's ui must exist before it is called.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.layout;

import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 레이아웃 데이터 관리
 *
 */


public class LayoutManager
{
  private A300_ConfRoomActivity cr;
  /**
   * Layout parsed with ID 10000, held outside mLayoutList so it never shows up in the sorted list.
   */
  private LayoutInfo mLeftAsyncLayout;
  /**
   * mLayoutID 타입 int
   * <p>
   * 요청 된 레이아웃 ID
   */
  public int mLayoutID;
  /**
   * requestLayoutID 타입 int
   */
  public int requestLayoutID;
  /**
   * Sorted ascending by videoCount after each successful parse, and getLayoutInfo's fallback
   * relies on that order.
   */
  public List<LayoutInfo> mLayoutList = new ArrayList<>();

  public static final int SHARE_MODE_ASYNC_LAYOUT_ID = 10000;
  public static final int LEFT_ASYNC_LAYOUT_ID = 10000;
  public static final int LEFT_VIDEO_MAX_COUNT = 11;
  /**
   * 비디오 원본 width
   */
  public int mVideoOriginSizeWidth;
  /**
   * 비디오 원본 height
   */
  public int mVideoOriginSizeHeight;

  /*
   * mLayoutCountVideoMode 타입 int
   *
   * 로컬 레이아웃 카운트. 영상모드 전용
   * */
  public int mLayoutCountVideoMode;

  /*
   * mLayoutCountShowing 타입 int
   *
   * 현재 활성화된 레이아웃의 비디오 카운트 참여자 카운트와 헷갈리니 주의.
   * */
  public int mLayoutCountShowing;

  boolean bNotFoundAlertOnce = true;

  public LayoutManager(A300_ConfRoomActivity dr)
  {
    cr = dr;
  }

  /*
   * 화면 레이아웃 데이터 초기화용
   *
   */
  public void setLayoutInfo(String _strArray)
  {

    try
    {
      // Parsing builds a new list and replaces mLayoutList only after every entry succeeds, so a
      // bad entry leaves the previous list in place, though mLeftAsyncLayout may already have been
      // updated.
      JSONArray jsonOutArray = new JSONArray(_strArray);

      List<LayoutInfo> arrayList = new LinkedList<LayoutInfo>();

      boolean bYourChannel = false;

      for (int num = 0; num < jsonOutArray.length(); num++)
      {
        JSONObject obj = jsonOutArray.getJSONObject(num);

        LayoutInfo aData = new LayoutInfo();

        aData.layoutID = Integer.parseInt(obj.getString("layoutID"));
        aData.layoutType = Integer.parseInt(obj.getString("layoutType"));
        aData.groupCode = Integer.parseInt(obj.getString("groupCode"));
        aData.videoCount = Integer.parseInt(obj.getString("videoCount"));

        // 강의자 채널 존재
        if ((aData.layoutType & 0x10) == 0x10)
        {
          // Bit 0x10 of layoutType marks a lecturer-channel layout, so a layoutType of 0x12
          // qualifies and 0x02 does not.
          aData.bYourChannelLayout = true;
          bYourChannel = true;
        }


        JSONArray nestedarray = obj.getJSONArray("positionInfo");

        LayoutPositionInfo[] positionData = new LayoutPositionInfo[nestedarray.length()];

        for (int innerNum = 0; innerNum < nestedarray.length(); innerNum++)
        {
          JSONObject positionObject = nestedarray.getJSONObject(innerNum);

          LayoutPositionInfo posinfo = new LayoutPositionInfo();

          posinfo.height = Integer.parseInt(positionObject.getString("height"));
          posinfo.width = Integer.parseInt(positionObject.getString("width"));
          posinfo.x = Integer.parseInt(positionObject.getString("x"));
          posinfo.y = Integer.parseInt(positionObject.getString("y"));

          // Position must be read before channel, because the channel checks copy it into
          // mMyChannelPos or mYourChannelPos; without the key it stays 0.
          if (positionObject.has("position"))
          {
            posinfo.position = Integer.parseInt(positionObject.getString("position"));
          }

          if (positionObject.has("channel"))
          {
            int channel = Integer.parseInt(positionObject.getString("channel"));
            posinfo.channel = channel;

            // Channel 0xfffe marks my own slot and 0xfffd the lecturer's slot; any other channel
            // is stored without either flag.
            if (channel == 0xfffe)
            {
              // 나의 채널
              posinfo.bMyChannel = true;
              aData.mMyChannelPos = posinfo.position;
            }
            else if (channel == 0xfffd)
            {
              // 강의자 채널
              posinfo.bYourChannel = true;
              aData.mYourChannelPos = posinfo.position;
              aData.bYourChannelLayout = true;
              bYourChannel = true;
            }
          }
          positionData[innerNum] = posinfo;
        }

        aData.positionInfoData = positionData;

        // A later entry with the same reserved ID overwrites an earlier one.
        if (aData.layoutID == LEFT_ASYNC_LAYOUT_ID)
        {
          mLeftAsyncLayout = aData;
        }
        else
        {
          arrayList.add(aData);
        }
      }

      // sort layout list with videoCount
      mLayoutList = new ArrayList<>(Arrays.asList(sortWithVideoCount(arrayList.toArray(new LayoutInfo[0]))));

      // The presenter button is only hidden here and is not shown again when no lecturer layout
      // exists.
      if (bYourChannel)
      {
        // 강의자 채널 레이아웃이 있으면 발표자 버튼 숨김
        cr.ui.mSettingLayerAdt.mMultiRoomAdt.setPresenterBtnVisible(false);
      }
    }
    catch(JSONException e)
    {
      Log.exceptionLog(LayoutInfo.class.getName(), "parseLayoutInfoJsonArrayData", e);
    }
    catch(java.lang.NullPointerException e)
    {
      Log.exceptionLog(LayoutInfo.class.getName(), "parseLayoutInfoJsonArrayData", e);
    }

    // Runs even after a caught parse error, so the adapter refreshes from whatever mLayoutList
    // holds.
    cr.ui.mSettingLayerAdt.mLayoutAdt.setLayoutList();
  }


  /*
   * 레이아웃 비디오 개수 순서 정렬용
   *
   */
  private static LayoutInfo[] sortWithVideoCount(LayoutInfo[] _value)
  {
    // Orders ascending by videoCount, and because Arrays.sort on objects is stable, layouts with
    // equal counts keep their JSON order.
    Arrays.sort(_value, (Object _obj1, Object _obj2) ->
    {
      LayoutInfo layout_01 = (LayoutInfo) _obj1;
      LayoutInfo layout_02 = (LayoutInfo) _obj2;
      if (layout_01.getVideoCount() > layout_02.getVideoCount())
      {
        return 1;
      }
      else if (layout_01.getVideoCount() == layout_02.getVideoCount())
      {
        return 0;
      }

      return -1;
    });

    return _value;
  }

  /*
   * 레이아웃 정보 객체 얻기용 레이아웃id로 검색함
   *
   */
  public LayoutInfo getLayoutInfo(int _layoutid)
  {
    // The reserved ID returns the separate layout only when one was parsed; otherwise the list is
    // searched as for any other ID.
    if (_layoutid == LEFT_ASYNC_LAYOUT_ID && mLeftAsyncLayout != null)
    {
      return mLeftAsyncLayout;
    }

    // If IDs repeat, the first match wins.
    for (int i = 0; i < mLayoutList.size(); i++)
    {
      if (mLayoutList.get(i).getLayoutID() == _layoutid)
      {
        return mLayoutList.get(i);
      }
    }

    // 레이아웃정보 취득실패
    if (cr != null)
    {
      TraceLog.w("getLayoutInfo layoutID : " + _layoutid + " 레이아웃 정보를 찾을 수 없음.");
    }

    // The fallback is the layout with the fewest videos. An empty list gives null.
    if (mLayoutList.isEmpty())
    {
      return null;
    }
    return mLayoutList.get(0);
  }

  /*
   * 타입 boolean
   *
   * return true : 스크롤뷰 return false : 그리드뷰
   * */
  public boolean isScrollView()
  {
    // The scroll view needs both the option turned on and more than 16 showing videos, so exactly
    // 16 still gives the grid.
    if (cr.mOptionManager.option.isUseScrollLayout() && mLayoutCountShowing > 16)
    {
      return true;
    }
    else
    {
      return false;
    }
  }
}

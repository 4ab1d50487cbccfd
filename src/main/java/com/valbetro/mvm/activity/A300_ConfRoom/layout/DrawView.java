/*
 * Outlines the whole view with a 4-pixel stroke, then draws each rectangle from the layout's
 * position array with a 2-pixel stroke, scaled to the current size of the given button. The
 * constructor and setDrawView both take the position array from the layout, and setDrawColor
 * changes the paint colour and repaints.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageButton;

/**
 * 레이아웃 배치를 테두리로 그려주는 뷰
 */
public class DrawView extends View
{
  private Paint paint = new Paint();

  private LayoutInfo setinfo;

  private LayoutPositionInfo posinfo[];

  private ImageButton btn;

  private Context mContext = null;


  public DrawView(Context context, ImageButton _btn, LayoutInfo _setinfo, int _pcolor)
  {
    super(context);
    mContext = context;
    btn = _btn;

    setinfo = _setinfo;
    if (setinfo != null)
    {
      posinfo = setinfo.getPositionInfoData();
    }

    setDrawColor(_pcolor);
    paint.setStyle(Paint.Style.STROKE);

  }


  /**
   * 테두리 색깔수정용
   */
  public void setDrawColor(int color)
  {
    paint.setColor(color);
    invalidate();
  }


  /**
   * 레이아웃 정보 세팅용
   */
  public void setDrawView(LayoutInfo _setinfo)
  {
    setinfo = _setinfo;
    if (setinfo != null)
    {
      posinfo = setinfo.getPositionInfoData();
    }
  }

  @Override
  public void onDraw(Canvas canvas)
  {

    paint.setStrokeWidth(4);

    // The outer frame is drawn even when no layout has been set.
    canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

    if (posinfo == null)
    {
      return;
    }

    paint.setStrokeWidth(2);
    for (int index = 0; index < posinfo.length; index++)
    {
      // Position values are in ten-thousandths of the button's size, so with x 2500, width 5000
      // and a 200-pixel-wide button, left is 50 and right is 150.
      float width = posinfo[index].width / 10000.0f;
      float height = posinfo[index].height / 10000.0f;

      int position = posinfo[index].position;

      float x_pos = posinfo[index].x / 10000.0f;
      float y_pos = posinfo[index].y / 10000.0f;

      float left, top, right, bottom;

      left = x_pos * btn.getWidth();
      top = y_pos * btn.getHeight();
      right = left + width * btn.getWidth();
      bottom = top + height * btn.getHeight();

      canvas.drawRect(left, top, right, bottom, paint);
    }
  }
}

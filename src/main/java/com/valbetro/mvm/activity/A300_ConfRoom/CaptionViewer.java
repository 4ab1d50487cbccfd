/*
 * Positions a caption overlay inside the given view, styles its text and then either shows it
 * still or scrolls it. parseCaptionInfo turns the percentage settings into fractions. setWindow
 * turns those fractions into pixels against the screen size given to the constructor, and
 * setTextProperty must come after it because the font height is derived from the view height that
 * setWindow stores. parseCaptionText hands each text to showCaption, which either starts a
 * one-second timer that blinks and then hides the text, or waits for the text view's next layout
 * and then scrolls it. parseCaptionCommand pauses, resumes or clears that motion through the
 * shared pause flag, timer and animator.
 */
package com.valbetro.mvm.activity.A300_ConfRoom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbetro.android.common.util.Log;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.model.caption.CaptionCommand;
import com.valbetro.mvm.model.caption.CaptionInfo;
import com.valbetro.mvm.model.caption.CaptionText;
import com.valbetro.mvm.widget.CustomScrollView;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

public class CaptionViewer {
    public static final String TAG = "CaptionViewer";
    private Context mContext;
    private View mView;

    public CaptionInfo mCaptionInfo;

    private int captionID;
    /**
     * Window size and position are fractions of the screen, e.g. "50" becomes 0.5.
     */
    private float windowWidth;
    private float windowHeight;
    private float windowX;
    private float windowY;
    private int windowColor;
    /**
     * Holds an alpha value, not a transparency: a transparency of 30 gives 0.7.
     */
    private float windowTransparency;

    private float mScreenWidth;
    private float mScreenHeight;
    /**
     * Set by setWindow. It is the base for the font height, the height of each blank spacer and
     * the scroll distance.
     */
    private int				mViewHeight;

    private String fontName;
    /**
     * A fraction of the view height, capped at 1; see parseCaptionInfo.
     */
    private float fontSize;
    private int fontShape;
    private int fontColor;
    private int fontBackColor;

    private int paragraphHorizontal;
    private int paragraphVertical;
    /**
     * The settings value divided by ten, e.g. 5 gives 0.5. It is used as a multiple of the font
     * height for extra line spacing.
     */
    private float paragraphLineInterval;
    private float paragraphCharInterval;
    private int paragraphPadding;

    private float		mFontHeight;
    private float		mLineHeight;

    // size pointer
    private android.view.ViewGroup mBackground;
    private android.view.ViewGroup		mTextParent;
    private TextView				mTextView;
    private TextView				mTextSizer;

    private CustomScrollView		mScrollView;
    private View					mUpperBlank;
    private View					mUnderBlank;

    /**
     * Decides which branch the pause and resume commands take.
     */
    private int mCurrentMotionShowType;

    private int mMotion1;
    private int mMotion2;
    private int mMotion3;
    /**
     * Animates the scroll view's scrollY. It is null when no scroll is running; a pause keeps it
     * so that it can be restarted.
     */
    private ObjectAnimator			mAutoScrollAnim;
    private Timer mHideTimer = null;
    /**
     * Seconds counted while not paused, reset after each blink step.
     */
    private int mHideTimerCount = 0;
    /**
     * How many times the text has been shown in the current hide cycle.
     */
    private int mHideRepeatCount = 0;
    private boolean mPauseAnim = false;
    /**
     * Play position saved on pause and restored on resume.
     */
    private long					mCurrentAnimPlayTime;
    /**
     * About how many text lines fit in the window; see parseCaptionInfo.
     */
    private float linesInWindow;
    private int mTextViewHeight; //text_view_height
    /**
     * Counts explicit line breaks only, so lines that wrap are not counted.
     */
    private int mTextLineCount;
    /**
     * Set by showCaption for scroll motions and consumed once by the layout listener, so each
     * caption starts one scroll.
     */
    private boolean bNeedScrollAction = false;

    public CaptionViewer(Context context, View view, int width, int height) {
        mContext = context;
        mView = view;
        mScreenWidth = width;
        mScreenHeight = height;

        //size position
        mBackground			= mView.findViewById(R.id.caption_viewer_bg);
        mTextParent			= mView.findViewById(R.id.caption_viewer_text_parent);
        mTextView			= mView.findViewById(R.id.caption_viewer_text_view);
        mTextSizer			= mView.findViewById(R.id.caption_viewer_text_sizer);

        // The text stays hidden until showCaption makes it visible.
        mTextView.setVisibility(View.INVISIBLE);
        mTextSizer.setVisibility(View.INVISIBLE);

        mScrollView			= mView.findViewById(R.id.caption_viewer_scroll_view);
        mUpperBlank			= mView.findViewById(R.id.caption_viewer_scroll_upper_blank);
        mUnderBlank			= mView.findViewById(R.id.caption_viewer_scroll_under_blank);

        // Scrolling needs the text view's real height, so it starts from the first layout after
        // showCaption sets the flag, not at once.
        mTextView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if(bNeedScrollAction){
                    bNeedScrollAction = false;
                    mTextViewHeight = mTextView.getHeight();
                    ScrollAction();
                }
            }
        });
    }

    /**
     * A null caption keeps the earlier settings. Every numeric field goes through Integer.parseInt
     * and every colour through Color.parseColor, so a bad value throws part way through and leaves
     * some fields updated. Nothing is applied to the views here.
     */
    public void parseCaptionInfo(CaptionInfo caption) {
        if (caption==null) return;
        mCaptionInfo = caption;

        captionID = Integer.parseInt(caption.captionID);


        windowWidth = Integer.parseInt(caption.windowWidth) / 100f;
        windowHeight = Integer.parseInt(caption.windowHeight) / 100f;
        windowX = Integer.parseInt(caption.windowX) / 100f;
        windowY = Integer.parseInt(caption.windowY) / 100f;
        windowColor = Color.parseColor(caption.windowColor);
        windowTransparency = (100 - Integer.parseInt(caption.windowTransparency)) / 100f;

        fontName = caption.fontName;
        // The percentage is scaled by 1.2: "50" gives 0.6, and "90" gives 1.08, which is capped to
        // 1.
        fontSize	= Integer.parseInt(caption.fontSize) / 100f * 1.2f;
        if (fontSize >= 1) {
            fontSize = 1;
        }

        fontShape = Integer.parseInt(caption.fontShape);
        fontColor = Color.parseColor(caption.fontColor);
        fontBackColor = Color.parseColor(caption.fontBackColor);

        paragraphHorizontal = Integer.parseInt(caption.paragraphHorizontal);
        paragraphVertical = Integer.parseInt(caption.paragraphVertical);
        paragraphLineInterval = Integer.parseInt(caption.paragraphLineInterval) * 10f / 100f;
        paragraphCharInterval = Integer.parseInt(caption.paragraphCharInterval) * 10f / 100f;
        paragraphPadding = Integer.parseInt(caption.paragraphPadding);

        int f 					= Integer.parseInt(caption.fontSize);
        // Example: font size 10 and line interval 0.5 give 100 / (10 + 5) ≈ 6.67 lines. This is
        // float division, so a font size of 0 gives Infinity rather than an exception.
        linesInWindow = 100 / (f + paragraphLineInterval * f);
    }

    /**
     * Line endings are turned into plain newlines so that showCaption counts each line once. The
     * show type is recorded for later pause and resume commands.
     */
    public void parseCaptionText(CaptionText aCaptionText) {
        if (aCaptionText==null) return;

        int motionShowType;
        int motionTime;
        int motionRepeat;
        String text;

        motionShowType = Integer.parseInt(aCaptionText.motionShowType);
        motionTime = Integer.parseInt(aCaptionText.motionTime);
        motionRepeat = Integer.parseInt(aCaptionText.motionRepeat);

        text = aCaptionText.text.replace("\r\n","\n");
        mCurrentMotionShowType = motionShowType;

        showCaption(motionShowType, motionTime, motionRepeat, text);

    }

    /**
     * Command codes other than 1, 2 and 3 are ignored, and so are pause and resume for show types
     * other than 0 and 1.
     */
    public void parseCaptionCommand(CaptionCommand cc) {
        if(cc==null) return;

        int cmd = Integer.parseInt(cc.cmd);

        switch(cmd) {
            case 1:		// 일시정지
                switch(mCurrentMotionShowType) {
                    // 모션효과없이 표시
                    case 0:
                        // For a still caption, a pause only stops the hide timer counting seconds.
                        mPauseAnim = true;
                        break;
                    // 스크롤 표시
                    case 1:
                        if(mAutoScrollAnim!=null) {
                            // The flag is set before cancel because cancel fires onAnimationEnd,
                            // which would otherwise null the animator and make resuming
                            // impossible.
                            mPauseAnim = true;
                            mCurrentAnimPlayTime	= mAutoScrollAnim.getCurrentPlayTime();
                            mAutoScrollAnim.cancel();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 2:		// 일시정지 해제
                switch(mCurrentMotionShowType) {
                    // 모션효과없이 표시
                    case 0:
                        mPauseAnim = false;
                        break;
                    // 스크롤 표시
                    case 1:
                        if(mAutoScrollAnim!=null) {
                            mPauseAnim = false;
                            // Starting the animator and then seeking to the saved play time makes
                            // it continue from where it was paused, not from the beginning.
                            mAutoScrollAnim.start();
                            mAutoScrollAnim.setCurrentPlayTime(mCurrentAnimPlayTime);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 3:		// 자막초기화
                clearPrevCaption();
                break;
        }
    }

    /****************************************************************************************************
     *
     * Caption Display
     *
     ****************************************************************************************************/
    public void setWindow() {
        // Example: on a 1920×1080 screen with width 0.5 and height 0.2 the view becomes 960×216
        // px. The cast expects mView to sit in a FrameLayout.
        if(mView ==null) return;

        android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams)mView.getLayoutParams();
        params.width = (int)(mScreenWidth * windowWidth);
        mViewHeight = (int)(mScreenHeight * windowHeight);
        params.height = mViewHeight;
        params.gravity = Gravity.TOP | Gravity.LEFT;

        mView.setLayoutParams(params);
        mView.setX(mScreenWidth * windowX);
        mView.setY(mScreenHeight * windowY);

        mBackground.setBackgroundColor(windowColor);
        mBackground.setAlpha(windowTransparency);


        // Each spacer is one window tall, so the scroll starts with the text just below the
        // visible area and ends with it just above.
        mUpperBlank.getLayoutParams().height  = mViewHeight;
        mUnderBlank.getLayoutParams().height  = mViewHeight;

        // The spacers stay hidden until scrollCaption shows them.
        mUpperBlank.setVisibility(View.GONE);
        mUnderBlank.setVisibility(View.GONE);
    }

    /****************************************************************************************************
     *
     * Caption Display Text를 셋팅한다.
     *
     ****************************************************************************************************/
    public void setTextProperty()
    {
        // setTextSize must run first because setTextLineSpace uses the mFontHeight that it sets.
        setTextSize(fontSize);
        mTextView.setTextColor(fontColor);
        setTextLineSpace(paragraphLineInterval);

        switch(fontShape) {
            case 1: // 기울어짐
                mTextView.setTypeface(null, Typeface.ITALIC);
                break;
            case 2: // 진하게
                mTextView.setTypeface(null, Typeface.BOLD);
                break;
            default:
                mTextView.setTypeface(null, Typeface.NORMAL);
                break;
        }

        // Unknown values keep centring and remove the padding.
        int gravityOption = Gravity.CENTER_HORIZONTAL;
        switch(paragraphHorizontal) {
            case 1: // 왼쪽 정렬
                gravityOption = Gravity.LEFT;
                // The padding is applied to the whole caption view, and only on the side the text
                // is aligned to.
                mView.setPadding(paragraphPadding, 0, 0, 0);
                break;

            case 2: // 오른쪽 정렬
                gravityOption = Gravity.RIGHT;
                mView.setPadding(0, 0, paragraphPadding, 0);
                break;

            default:
                mView.setPadding(0, 0, 0, 0);
                break;
        }

        mTextView.setGravity(gravityOption);
        // The gravity is set both on the text inside the view and on the view's LinearLayout
        // params.
        LinearLayout.LayoutParams textViewParams = (android.widget.LinearLayout.LayoutParams)mTextView.getLayoutParams();
        textViewParams.gravity = gravityOption;
        mTextView.setLayoutParams(textViewParams);

        // Resets the vertical alignment to the configured one, which undoes any earlier scroll
        // alignment.
        setAlignVertical(false);
    }
    void setTextSize(float sp)
    {
        // 화면 높이에 대한 글자의 높이 계산
        mFontHeight = (float)mViewHeight * sp / (sp * 0.133f + 1.175f);

        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontHeight);
    }
    void setTextLineSpace(float scale)
    {
        // Extra spacing is added to each line with a multiplier of 1, e.g. 103.3 × 0.5 ≈ 51.6 px.
        mLineHeight = mFontHeight * scale;

        mTextView.setLineSpacing(mLineHeight, 1);
    }
    // 자막수직정렬
    private void setAlignVertical(boolean scroll) {
        FrameLayout.LayoutParams textViewParams = (android.widget.FrameLayout.LayoutParams)mTextParent.getLayoutParams();

        // A scroll always uses top gravity, whatever vertical alignment is configured; unknown
        // configured values centre the text.
        if(scroll) {
            textViewParams.gravity = Gravity.TOP;
        } else {
            switch(paragraphVertical) {
                case 0: // 중간
                    textViewParams.gravity = Gravity.CENTER_VERTICAL;
                    break;
                case 1: // 위
                    textViewParams.gravity = Gravity.TOP;
                    break;
                case 2: // 아래
                    textViewParams.gravity = Gravity.BOTTOM;
                    break;
                default:
                    textViewParams.gravity = Gravity.CENTER_VERTICAL;
                    break;
            }
        }
        mTextParent.setLayoutParams(textViewParams);
    }
    void clearPrevCaption() {
        // Clearing the pause flag makes the end listener release the animator when it is cancelled
        // below.
        mPauseAnim = false;

        // hide timer cancel
        if(mHideTimer != null) {
            mHideTimer.cancel();
            mHideTimer = null;
            mHideTimerCount = 0;
            mHideRepeatCount = 0;
        }
        // The field is nulled before cancel, so the listener fired by cancel finds it already
        // empty.
        ObjectAnimator autoScrollAnim = mAutoScrollAnim;
        if(autoScrollAnim != null) {
            mAutoScrollAnim = null;
            autoScrollAnim.cancel();
        }

        mTextView.setText("");
        mTextView.setVisibility(View.GONE);
        mUpperBlank.setVisibility(View.GONE);
        mUnderBlank.setVisibility(View.GONE);
        mScrollView.clearAnimation();
        // Scrolls back to the top so the next scroll starts from the upper spacer.
        mScrollView.setScrollY(0);
    }

    /****************************************************************************************************
     *
     * Caption Display
     *
     ****************************************************************************************************/
    public void showCaption(int motion1_type, int motion2_time, int motion3_repeat, String text) {

        // Clears first, so at most one hide timer or scroll animator belongs to the viewer.
        clearPrevCaption();

        mTextView.setVisibility(View.VISIBLE);
        mTextView.setText(text);
        // Example: "a\nb" gives 2 and an empty text gives 1.
        mTextLineCount = (StringUtils.countMatches(text, "\n")+1);

        // 모션효과
        mMotion1	= motion1_type;
        mMotion2	= motion2_time;
        mMotion3	= motion3_repeat;

        // Show type 0 applies the configured alignment and starts the hide timer. Any other type
        // defers scrolling to the layout listener.
        if(motion1_type == 0) {
            bNeedScrollAction = false;
            setAlignVertical(false);
            hideCaption(mMotion2, mMotion3);
        }
        else {
            bNeedScrollAction = true;
        }

    }


    private void ScrollAction() {
        setAlignVertical(true);
        // The repeat is forced to 1, so a scrolled caption plays once whatever motionRepeat said.
        mMotion3 = 1;
        scrollCaption(mMotion2, mMotion3);
    }


    /**
     * A wait or repeat of 0 leaves the caption shown with no timer. Each tick runs on the UI
     * thread, which needs mContext to be an Activity. Example with wait 2 and repeat 2: the text
     * hides at second 2, shows again at second 4 (count 2), and hides for good at second 6, when
     * the timer stops.
     */
    public void hideCaption(final int waitSecond, final int repeat) {
        if(waitSecond != 0 && repeat != 0) {
            mHideTimer = new Timer();
            mHideTimerCount = 0;
            mHideRepeatCount = 1;
            mHideTimer.scheduleAtFixedRate(new TimerTask(){
                @Override
                public void run() {

                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        public void run() {

                            // While paused, ticks still run but do not count, so the wait
                            // stretches by the length of the pause.
                            if( !mPauseAnim ) {
                                mHideTimerCount++;
                            }

                            if(mHideTimerCount >= waitSecond) {
                                if(mHideRepeatCount >= repeat) {
                                    if(mTextView != null) {
                                        mTextView.setVisibility(View.INVISIBLE);
                                    }
                                    if(mHideTimer != null) {
                                        mHideTimer.cancel();
                                        mHideTimer = null;
                                    }

                                    return;
                                } else {
                                    if(mHideRepeatCount < repeat) {
                                        if(mTextView != null) {
                                            if(mTextView.getVisibility() == View.VISIBLE) {
                                                mTextView.setVisibility(View.INVISIBLE);
                                            } else if(mHideRepeatCount < repeat) {
                                                mTextView.setVisibility(View.VISIBLE);
                                                mHideRepeatCount++;
                                            }
                                            mHideTimerCount = 0;
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }, 1000, 1000);
        }
    }
    public void scrollCaption(final int scrollTime, final int repeat) {
        mTextView.getLineCount();
        // Each line takes scrollTime/10 seconds, over the text lines plus one window of lines.
        // Example: time 20, 3 lines and 6.67 lines in the window give 2 × 9.67 × 1000 ≈ 19333 ms.
        final int fnDuration				= (int)((float)scrollTime / 10 * (mTextLineCount + linesInWindow) * (float)1000);

        Log.d(TAG, "scrollCaption === mTextLineCount:" + mTextLineCount + " linesInWindow:" + linesInWindow);
        Log.d(TAG, "scrollCaption === duration(all):" + fnDuration);

        mUpperBlank.setVisibility(View.VISIBLE);
        mUnderBlank.setVisibility(View.VISIBLE);

        // Releases the animator when it ends or is cancelled, but keeps it during a pause so that
        // resume can restart it.
        final AnimatorListenerAdapter ala = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                if(!mPauseAnim) {
                    mAutoScrollAnim = null;
                }
            }
        };

        // Runs later on the scroll view's queue and reads the text height at that moment.
        mScrollView.post(new Runnable() {
            public void run() {
                // The target is the upper spacer height plus the text height, e.g. 216 + 600 = 816
                // px, so the last line leaves through the top. With a single value the start is
                // the current scrollY, which is 0 after clearPrevCaption.
                int toYValue = mViewHeight +  mTextView.getHeight();
                mAutoScrollAnim = ObjectAnimator.ofInt(mScrollView, "scrollY", toYValue);
                mAutoScrollAnim.setInterpolator(new LinearInterpolator());
                mAutoScrollAnim.setDuration(fnDuration);
                mAutoScrollAnim.addListener(ala);

                // 0 repeats forever; otherwise the count gives the total runs, so 1 means no
                // repeat.
                if(repeat == 0) {
                    mAutoScrollAnim.setRepeatCount(ObjectAnimator.INFINITE);
                }
                else {
                    mAutoScrollAnim.setRepeatCount(repeat-1);
                }
                mAutoScrollAnim.start();
            }
        });
    }
}

package com.valbetro.mvm.model.user;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 피크미터 값을 입력 받아 발언 시작 또는 종료 여부 판별
 */
public class PeakMeterDetector
{
	//
	// 발언 시작/종료 판별을 위한 변수
	//
	private static final int QUEUE_SIZE = 10;		// 큐의 크기
	private static final int SPEAKING_AVERAGE_OVER = 10;		// 발언 시작 판별을 위한 평균값의 기준
	private static final int CLEAR_TIME = 3;	// update 호출 간격이 이 시간 이상이면 큐를 모두 비움 (단위 : sec)

	private Queue<Integer> peakLevelQueue = new LinkedList<Integer>();	// 피크미터 큐
	public boolean bSpeaking = false;
	private long prevUpdateTime = 0;  		// 이전 update 호출 시간

	/**
	 * 피크미터 값 입력으로 발언 시작 / 중지 판별.
	 */
	public boolean update(int peakMeter)
	{
		// A gap of 3 seconds or more discards old samples before the new value is queued.
		checkClearTimer();

		// 큐에 피크미터 값을 넣는다.
		peakLevelQueue.offer(peakMeter);
		// This is true only on the call that detects speaking.
		bSpeaking = false;

		// A decision is made only once the queue holds 11 values. If the average is 10 or more,
		// the queue is emptied, so the next "speaking" result needs 11 fresh values. Otherwise the
		// oldest value is dropped, keeping 10.
		if(peakLevelQueue.size() > QUEUE_SIZE)
		{
			if(average() >= SPEAKING_AVERAGE_OVER)
			{
				bSpeaking = true;
			}

			peakLevelQueue.poll();
			if(bSpeaking)
			{
				peakLevelQueue.clear();
			}
		}

		return bSpeaking;
	}

	/**
	 * 큐의 피크미터 평균값.
	 */
	private float average()
	{
		float avg = 0;
		int sum = 0;


		Iterator<Integer> iter = peakLevelQueue.iterator();
		while(iter.hasNext())
		{
			sum += iter.next();
		}
		// The size is never zero here, because a value is always queued first.
		avg = (float)sum / (float)peakLevelQueue.size();

		return avg;
	}

	/**
	 * 이전 update 호출 시간을 체크하여 큐 비우기
	 */
	private void checkClearTimer() {
		long currTime = System.currentTimeMillis();
		if((currTime - prevUpdateTime) >= (CLEAR_TIME * 1000))
		{
			peakLevelQueue.clear();
		}
		prevUpdateTime = currTime;
	}
}

/*
 * Cycles a TextView through a list of messages. A task on a cached thread pool loops every four
 * seconds: it sends a fade-out message (what 0) at once and sends the next message (what 1) 700 ms
 * later, to a Handler bound to the Looper of the thread that built the view. handleMessage plays
 * the animations and sets currentMsg and the text. setMessageQue replaces the list, resets index
 * and restarts the loop, or shows noDataStr and stops the loop when there are no messages. isRun
 * records that a task was submitted, and exec is the loop condition that the task checks.
 */
package com.obdevo.carmanager.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.obdevo.carmanager.R;
import com.obdevo.carmanager.domain.MessageTxt;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * FileName: MsgTextView.java
 * Description: 消息文字特殊的 textView 支持多消息循环播放
 */
public class MsgTextView extends TextView implements Handler.Callback {

    /** 消息字符串数组  */
    public ArrayList<MessageTxt> msglist = null;
    /** 消息数 */
    public int count = 0;
    /** 当前消息位号  */
    public int index = count;
    /** 当前消息*/
    public MessageTxt currentMsg;
    /** 线程池对象 */
    public ExecutorService threadPool = null;
    /** 线程任务对象*/
    public Future<Integer> task;
    /** 原生 Handler */
    public Handler handler;
    /** 启动状态 */
    public boolean isRun = false;
    /** 执行状态 */
    public boolean exec = true;
    /** 消息点击回调  */
    public MsgTextOnClickListner listener = null;
    /** 呀，你这网络太不给力了啊*/
    public String noDataStr = "呀，你这网络太不给力了啊";

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public MsgTextView(Context context) {
        super(context);
        threadPool = Executors.newCachedThreadPool();
        handler = new Handler(this);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public MsgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threadPool = Executors.newCachedThreadPool();
        handler = new Handler(this);
    }


    /**
     * 设置消息数组
     *
     * @param msglist 消息数组
     * @return 消息数
     */
    public int setMessageQue(ArrayList<MessageTxt> msglist) {
        this.msglist = msglist;
        // A null list is treated as having zero messages.
        count = (msglist != null) ? this.msglist.size() : 0;
        // Each new list starts from its first message.
        index = 0;
        if (count != 0) {
            // 启动消息滚动 线程
            startThread();
        } else {
            // 没有消息
            this.setText(noDataStr);
            // Clearing exec ends the loop at its next check, and cancel(true) interrupts the
            // task's sleep.
            if (isRun) {
                exec = false;
                isRun = false;
                if (!task.isDone()) {
                    task.cancel(true);
                }
            }
        }
        return count;
    }

    /**
     * 启动线程
     */
    public void startThread() {
        // Stops any running task before a new one is submitted.
        if (isRun) {
            exec = false;
            isRun = false;
            if (!task.isDone()) {
                task.cancel(true);
            }
        }
        // setMessageQue calls this only when count is non-zero, so the else branch runs only when
        // startThread is called directly with an empty list.
        if (count != 0) {
            exec = true;
            isRun = true;
            task = threadPool.submit(new TextChangeTask(this));
        } else {
            this.setText(noDataStr);
        }
    }

    /**
     * 更新当前显示消息
     */
    public void setViewCurrentText() {
        // Stops a fade-out that may still be running before the fade-in starts.
        this.clearAnimation();
        Animation inAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.kava_anim_switch_in);
        this.startAnimation(inAnim);
        this.setText(currentMsg.getContent());
    }

    /**
     * 设置点击监听回调
     *
     * @param listner
     */
    public void setOnClickListener(MsgTextOnClickListner listner) {
        // Overloads View.setOnClickListener with a different parameter type; a
        // View.OnClickListener set the usual way is not called, because onTouchEvent never calls
        // super.
        this.listener = listner;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    // Fires on press, not on release. currentMsg is null until the first what-1
                    // message has been handled.
                    listener.onClick(currentMsg);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Every touch event is consumed here.
        return true;
    }

    /**
     * 停止消息滚动
     */
    public void stopChange() {
        if (isRun) {
            exec = false;
            isRun = false;
            if (!task.isDone()) {
                task.cancel(true);
            }
        }
    }

    /**
     * 静态类
     */
    public static class TextChangeTask implements Callable<Integer> {

        /** 持有当前对象的引用*/
        private MsgTextView view;

        public TextChangeTask(MsgTextView view) {
            this.view = view;
        }

        @Override
        public Integer call() throws InterruptedException {
            // cancel(true) interrupts the four-second sleep, and the InterruptedException ends
            // call without waiting for the next check of exec.
            while (view.exec) {
                //发送消息显示
                Message msg1 = view.handler.obtainMessage(1);
                // The message is taken before index moves on. index then wraps: with count 3 it
                // goes 0, 1, 2, 0, because ++ makes it 3 and 3 % 3 is 0.
                msg1.obj = view.msglist.get(view.index);
                view.index = ++view.index % view.count;
                // 先播放淡出动画
                view.handler.sendEmptyMessage(0);
                // The 700 ms delay lets the fade-out play before the text changes.
                view.handler.sendMessageDelayed(msg1, 700);
                //沉睡4秒
                Thread.sleep(4000);
            }
            return 0;
        }
    }

    /**
     * Handler 执行 消息处理
     *
     * @param msg 消息
     * @return true
     */
    @Override
    public boolean handleMessage(Message msg) {
        // what 0 starts the fade-out, and what 1 carries the next message in obj; other codes do
        // nothing but still return true.
        switch (msg.what) {
            case 0:
                Animation outAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.kava_anim_switch_out);
                this.startAnimation(outAnim);
                break;
            case 1:
                currentMsg = (MessageTxt) msg.obj;
                setViewCurrentText();
                break;
        }
        return true;
    }

    /**
     * 接口
     */
    public interface MsgTextOnClickListner {
        void onClick(MessageTxt msg);
    }
}

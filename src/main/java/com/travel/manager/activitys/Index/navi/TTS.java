package com.travel.manager.activitys.Index.navi;

/**
 * Speech playback contract: init before playText, destroy to release.
 */
public interface TTS {
    /**
     * 初始化
     */
    void init();

    /**
     * 输入语音播报内容
     */
    void playText(String text);

    /**
     * 停止播报
     */
    void stopSpeak();

    /**
     * 释放
     */
    void destroy();

    /**
     * 设置回调接口
     * @param callback 回调接口
     */
    void setCallback(ICallBack callback);

    /**
     * 是否正在播报
     * @return true：正在播报，false：没有播报
     */
    boolean isPlaying();
}

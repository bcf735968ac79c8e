package com.dalverio.android.digitaltransportation.entity.camera;

/**
 * Description: 摄像头信息
 */
public class CameraDetail {

    /**
     *  视频转码服务器
     */
    private String server;
    /**
     * 云台RTSP
     */
    private String cameraRTSP;

}

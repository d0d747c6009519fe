package com.obraren.sceneadsdk.news_video.data;

import lombok.Data;

/**
 * One row of the short-video list: a video ("VIDEO") or an ad ("ad") of the given position.
 */
@Data
public class VideoItemBean {

    private String messageType;
    private String messageId;
    private String title;
    private String videoImage;
    private String videoUrl;
    /** Seconds. */
    private int videoDuration;
    private String position;
}

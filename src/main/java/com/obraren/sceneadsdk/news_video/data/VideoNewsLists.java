package com.obraren.sceneadsdk.news_video.data;

import java.util.List;

import lombok.Data;

/**
 * One page of the short-video list, and whether the server has more.
 */
@Data
public class VideoNewsLists {

    private int page;
    private boolean hasMore;
    private List<VideoItemBean> list;
}

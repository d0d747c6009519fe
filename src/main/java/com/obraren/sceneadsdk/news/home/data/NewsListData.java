package com.obraren.sceneadsdk.news.home.data;

import java.util.List;

import lombok.Data;

/**
 * One page of news as the server sends it, and the last page it has.
 */
@Data
public class NewsListData {

    private int lastPage;
    private List<NewsItemData> list;

    @Data
    public static class NewsItemData {
        private String title;
        private String url;
    }
}

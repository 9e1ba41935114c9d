/*
 * Gson target for the course and video list files read from assets: a top-level data array whose
 * entries each carry a title, a number label, a description, an image URL and a video URL.
 */
package com.selnonex.gochess.bean;

import java.util.List;

/**
 * assets 里课程 / 视频列表 json：{"data":[{...}]}
 */
public class ShuJuBean {

    /**
     * Stays null when the JSON has no data key, because Gson leaves unmatched fields unset.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String title;
        private String number;
        private String descriptive;
        private String imageUrl;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getNumber() {
            return number;
        }

        public String getDescriptive() {
            return descriptive;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}

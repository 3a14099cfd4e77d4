package com.travel.manager;

/**
 * One entry of the home tab's grid: its text and icon, and optionally a link and the screen it
 * opens (the home tab passes null for both and opens screens by the entry's index).
 */
public class IndexEntity {

    private String desc;
    private int img;
    private String url;
    private Class<?> target;

    public IndexEntity(String desc, int img, String url, Class<?> target) {
        this.desc = desc;
        this.img = img;
        this.url = url;
        this.target = target;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Class<?> getTarget() {
        return target;
    }

    public void setTarget(Class<?> target) {
        this.target = target;
    }
}

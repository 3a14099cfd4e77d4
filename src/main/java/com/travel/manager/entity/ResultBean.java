/*
 * Wraps one response: a code and a message string, then a payload in one of three slots, which are
 * a single typed result, a page of typed items or an image address. Any field never set stays
 * null.
 */
package com.travel.manager.entity;

import java.util.List;

/**
 * 接口统一返回：code 为 "0" 表示成功（见 NetCallback），msg 为提示；result 是单个对象，
 * page 是分页列表，imgUrl 是上传图片后的地址。
 */
public class ResultBean<T> {

    private String code;
    private String msg;
    private T result;
    /**
     * Uses the same type T as result, so a response typed for one item type carries pages of that
     * type.
     */
    private PageBean<T> page;
    private String imgUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public PageBean<T> getPage() {
        return page;
    }

    public void setPage(PageBean<T> page) {
        this.page = page;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * 分页数据
     */
    public static class PageBean<T> {

        private List<T> list;
        /**
         * An int, so it reads 0 when never set; list stays null in that case.
         */
        private int totalPage;

        public List<T> getList() {
            return list;
        }

        public void setList(List<T> list) {
            this.list = list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }
}

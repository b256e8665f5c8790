/*
 * Event object delivered through EventBus to the onMessageEvent subscribers of BaseFragment. Every
 * constructor sets message, and each overload also fills one payload: a ChangeWatersBean, a
 * PictureBean, a MyMoodBean, a string, or a string with a list of YcDetailsBean. Fields a
 * constructor does not set stay null, so receivers should choose the field to read from the
 * message they got.
 */
package com.ixrivex.forest.base;

import com.ixrivex.forest.service.beans.ChangeWatersBean;
import com.ixrivex.forest.service.beans.MyMoodBean;
import com.ixrivex.forest.service.beans.PictureBean;
import com.ixrivex.forest.service.beans.YcDetailsBean;

import java.util.List;

public class MessageEvent {

    public String message;
    public ChangeWatersBean changeWatersBean;
    public PictureBean pictureBean;
    public MyMoodBean myMoodBean;
    public String data;

    public List<YcDetailsBean> getContents() {
        return contents;
    }

    public void setContents(List<YcDetailsBean> contents) {
        this.contents = contents;
    }

    /**
     * Filled only by the three-argument constructor or setContents, and null otherwise.
     */
    public List<YcDetailsBean> contents;

    public MyMoodBean getMyMoodBean() {
        return myMoodBean;
    }

    public void setMyMoodBean(MyMoodBean myMoodBean) {
        this.myMoodBean = myMoodBean;
    }

    public PictureBean getPictureBean() {
        return pictureBean;
    }

    public void setPictureBean(PictureBean pictureBean) {
        this.pictureBean = pictureBean;
    }

    public ChangeWatersBean getChangeWatersBean() {
        return changeWatersBean;
    }

    public void setChangeWatersBean(ChangeWatersBean changeWatersBean) {
        this.changeWatersBean = changeWatersBean;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Builds a message-only event in which all payload fields are null.
     */
    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, ChangeWatersBean changeWatersBean) {
        this.message = message;
        this.changeWatersBean = changeWatersBean;
    }

    public MessageEvent(String message, PictureBean pictureBean) {
        this.message = message;
        this.pictureBean = pictureBean;
    }

    public MessageEvent(String message, MyMoodBean myMoodBean) {
        this.message = message;
        this.myMoodBean = myMoodBean;
    }

    /**
     * Overloads are chosen by the static type of the second argument, so passing a literal null
     * there is ambiguous and will not compile.
     */
    public MessageEvent(String message, String data) {
        this.message = message;
        this.data = data;
    }

    public MessageEvent(String message, String data, List<YcDetailsBean> contents) {
        this.message = message;
        this.data = data;
        this.contents = contents;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

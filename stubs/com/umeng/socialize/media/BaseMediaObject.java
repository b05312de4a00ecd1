// Stand-in for Umeng share's BaseMediaObject (com.umeng.socialize.media, not served): shared content
// with a title, description and thumbnail.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected String mText;
    protected String mTitle;
    protected String mDescription;
    protected UMImage mThumb;

    public BaseMediaObject() {
    }

    public BaseMediaObject(String text) {
        mText = text;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    public UMImage getThumbImage() {
        return mThumb;
    }

    public String toUrl() {
        return mText;
    }
}

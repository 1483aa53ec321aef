/*
 * Decides which view delegate draws each news item in a multi-type list, and supplies the ten
 * delegates. kindOf maps an item's type and showType to one delegate class. Every delegate extends
 * NewsItem, whose isForViewType compares that class with the delegate's own runtime class, so
 * exactly one delegate claims each item. convert then sets the title, and it loads the logo with
 * Glide only for delegates built on the image layout.
 */
package com.ixnevex.cloud.webtv.qingchengyan.home.homefragment;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.qingchengyan.R;
import com.ixnevex.cloud.webtv.qingchengyan.entity.NewsBean;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

/**
 * The ten ways a news item is drawn. Each item is claimed by exactly one of them, from its type
 * and showType:
 * type "3" or "8" (live) -> LiveItem; type "2" (pictures) -> PictureItem;
 * type "5" (video): showType "1" -> VideoLargeItem, "2" -> VideoRightItem, else VideoLeftItem;
 * any other type: showType "1" -> CommonLargeItem, "2" -> CommonCardItem, "3" -> NoPictureItem,
 * "4" -> TitleNewsItem, else CommonLeftItem.
 */
public class CommonViewItemDelegete {

    /**
     * A null type or showType is treated as empty, so such an item falls through both switches to
     * CommonLeftItem. Type is checked first. For example, type "5" with showType "2" returns
     * VideoRightItem, while type "7" with showType "2" reaches the second switch and returns
     * CommonCardItem.
     */
    static Class<?> kindOf(NewsBean bean) {
        String type = bean.getType() == null ? "" : bean.getType();
        String show = bean.getShowType() == null ? "" : bean.getShowType();
        switch (type) {
            case "3":
            case "8":
                return LiveItem.class;
            case "2":
                return PictureItem.class;
            case "5":
                return show.equals("1") ? VideoLargeItem.class : show.equals("2") ? VideoRightItem.class : VideoLeftItem.class;
        }
        // Reached only for types other than "3", "8", "2" and "5"; here showType alone picks the
        // delegate.
        switch (show) {
            case "1":
                return CommonLargeItem.class;
            case "2":
                return CommonCardItem.class;
            case "3":
                return NoPictureItem.class;
            case "4":
                return TitleNewsItem.class;
            default:
                return CommonLeftItem.class;
        }
    }

    /**
     * Shared base of all ten delegates. It keeps the context for Glide and the layout id each
     * subclass passes in.
     */
    abstract static class NewsItem implements ItemViewDelegate<NewsBean> {
        private final Context mContext;
        private final int mLayoutId;

        NewsItem(Context context, int layoutId) {
            mContext = context;
            mLayoutId = layoutId;
        }

        @Override
        public int getItemViewLayoutId() {
            return mLayoutId;
        }

        @Override
        public boolean isForViewType(NewsBean item, int position) {
            // Matches on the exact runtime class. A subclass of a delegate would therefore claim
            // no item, and a new delegate needs its own branch in kindOf.
            return kindOf(item) == getClass();
        }

        @Override
        public void convert(ViewHolder holder, NewsBean bean, int position) {
            holder.setText(R.id.news_title, bean.getTitle());
            // Only delegates built on item_news_image load the logo; NoPictureItem and
            // TitleNewsItem use item_news_text and never call Glide.
            if (mLayoutId == R.layout.item_news_image) {
                Glide.with(mContext).load(bean.getLogo()).into((ImageView) holder.getView(R.id.news_image));
            }
        }
    }

    public static class CommonCardItem extends NewsItem {
        public CommonCardItem(Context context) {
            super(context, R.layout.item_news_image);
        }
    }

    public static class CommonLargeItem extends NewsItem {
        public CommonLargeItem(Context context) {
            super(context, R.layout.item_news_image);
        }
    }

    public static class CommonLeftItem extends NewsItem {
        public CommonLeftItem(Context context) {
            super(context, R.layout.item_news_image);
        }
    }

    public static class LiveItem extends NewsItem {
        public LiveItem(Context context) {
            super(context, R.layout.item_news_image);
        }
    }

    public static class NoPictureItem extends NewsItem {
        public NoPictureItem(Context context) {
            super(context, R.layout.item_news_text);
        }
    }

    public static class PictureItem extends NewsItem {
        public PictureItem(Context context) {
            super(context, R.layout.item_news_image);
        }
    }

    public static class TitleNewsItem extends NewsItem {
        public TitleNewsItem(Context context) {
            super(context, R.layout.item_news_text);
        }
    }

    public static class VideoLargeItem extends NewsItem {
        public VideoLargeItem(Context context) {
            super(context, R.layout.item_news_image);
        }
    }

    public static class VideoLeftItem extends NewsItem {
        public VideoLeftItem(Context context) {
            super(context, R.layout.item_news_image);
        }
    }

    public static class VideoRightItem extends NewsItem {
        public VideoRightItem(Context context) {
            super(context, R.layout.item_news_image);
        }
    }
}

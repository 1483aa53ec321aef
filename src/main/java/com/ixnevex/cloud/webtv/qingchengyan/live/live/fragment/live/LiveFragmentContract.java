/*
 * Groups the model, view and presenter interfaces of the live list screen, and LiveFragment
 * implements the view. The model and presenter take a section id and the newsId cursor, and the
 * presenter reports back through setData or setError.
 */
package com.ixnevex.cloud.webtv.qingchengyan.live.live.fragment.live;

import com.ixnevex.cloud.webtv.qingchengyan.entity.NewsBean;

import java.util.List;

public interface LiveFragmentContract {

    interface LiveFragmentModel {

        void getData(String id, String newsId);

    }

    interface LiveFragmentView {
        void setData(List<NewsBean> beanList, boolean isMore);

        void setError(String msg);

        void setEmpty(String msg);

        void setNetError(String msg);

        void showLog(String msg);

        void showMessage(String msg);
    }

    interface LiveFragmentPresenter {

        /**
         * LiveFragment passes its sectionId as id and "0" as newsId for a first page.
         */
        void getData(String id, String newsId);

        void setData(List<NewsBean> beanList, boolean isMore);

        void setError(int type, String msg);
    }
}

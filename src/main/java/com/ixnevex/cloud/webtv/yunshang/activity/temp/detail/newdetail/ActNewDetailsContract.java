/*
 * Declares the three roles of the activity detail screen. The model loads details, checks sign-up
 * and sets the colleciton flag. The presenter receives a success and an error callback for each of
 * these, and the view receives what it should show.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import com.ixnevex.cloud.webtv.yunshang.entity.ActDetailsBean;

public interface ActNewDetailsContract {

    interface ActDetailsModel {
        void getActDetails(int actId, int type);

        void checkSign(String actId);

        void colleciton(String actId, String flag);
    }

    interface ActDetailsPresenter {
        void onError(int type, String msg);

        void onSuccess(ActDetailsBean data);

        void getData(int actId, int type);

        void checkSign(Integer id);

        void checkError(int code);

        void checkSuccess();

        void colleciton(int actId, String flag);

        void collecitonError(String msg);

        void collecitonSuccess();
    }

    interface ActDetailsView {
        void onError(int type, String msg);

        /**
         * On success, the view gets the details together with ready-made text and an
         * ActNewDetailsPresenter.ViewPageAdapter.
         */
        void onSuccess(ActDetailsBean data, CharSequence text, ActNewDetailsPresenter.ViewPageAdapter adapter);

        void checkError(int code);

        void checkSuccess();

        void collecitonError(String msg);

        void collecitonSuccess();
    }
}

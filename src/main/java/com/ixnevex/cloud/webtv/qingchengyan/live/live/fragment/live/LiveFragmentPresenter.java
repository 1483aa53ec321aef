/*
 * Sits between the live news fragment and its model: it creates the model with itself as the
 * callback target, forwards load requests down and relays results and error codes back up to the
 * view.
 */
package com.ixnevex.cloud.webtv.qingchengyan.live.live.fragment.live;

import com.ixnevex.cloud.webtv.qingchengyan.entity.NewsBean;

import java.util.List;

public class LiveFragmentPresenter implements LiveFragmentContract.LiveFragmentPresenter {
    private LiveFragment mView;
    private LiveFragmentModel mModel;

    public LiveFragmentPresenter(LiveFragment view) {
        mView = view;
        mModel = new LiveFragmentModel(this);
    }

    @Override
    public void getData(String sectionId, String newsId) {
        mModel.getData(sectionId, newsId);
    }

    @Override
    public void setData(List<NewsBean> beanList, boolean isMore) {
        mView.setData(beanList, isMore);
    }

    @Override
    public void setError(int code, String message) {
        // Codes 0 to 5 come from the model; 0, 2 and 4 switch the view to a network-error, empty
        // or error state, while 1 and 5 show a message and 3 only logs. Any other code does
        // nothing.
        switch (code) {
            case 0:
                mView.setNetError(message);
                break;
            case 1:
                mView.showMessage(message);
                break;
            case 2:
                mView.setEmpty(message);
                break;
            case 3:
                mView.showLog(message);
                break;
            case 4:
                mView.setError(message);
                break;
            case 5:
                mView.showMessage(message);
                break;
        }
    }

}

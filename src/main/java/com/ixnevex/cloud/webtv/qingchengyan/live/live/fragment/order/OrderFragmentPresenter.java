/*
 * Relays between the order fragment and its model: it creates the model bound to itself, forwards
 * fetches down and passes lists and error codes back up.
 */
package com.ixnevex.cloud.webtv.qingchengyan.live.live.fragment.order;

import com.ixnevex.cloud.webtv.qingchengyan.entity.UnionBean;

import java.util.List;

public class OrderFragmentPresenter implements OrderFragmentContract.OrderPresenter {
    private OrderFragment mView;
    private OrderFragmentModel mModel;

    public OrderFragmentPresenter(OrderFragment view) {
        mView = view;
        mModel = new OrderFragmentModel(this);
    }

    @Override
    public void getData(String section) {
        mModel.getData(section);
    }

    @Override
    public void setData(List<UnionBean> beanList) {
        mView.setData(beanList);
    }

    @Override
    public void setError(int code, String message) {
        // Code 0 is a network failure, 1 an unexpected response and 2 empty content; any other
        // code is ignored.
        switch (code) {
            case 0:
                mView.setNetError(message);
                break;
            case 1:
                mView.setError(message);
                break;
            case 2:
                mView.setEmpty(message);
                break;
        }
    }
}

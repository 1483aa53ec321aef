/*
 * Declares the three roles of the order screen: the model fetches by section, the presenter relays
 * lists and numbered errors, and the view shows list, error, empty or network-error states.
 */
package com.ixnevex.cloud.webtv.qingchengyan.live.live.fragment.order;

import com.ixnevex.cloud.webtv.qingchengyan.entity.UnionBean;

import java.util.List;

public interface OrderFragmentContract {
    interface OrderModel {
        void getData(String section);
    }

    interface OrderView {
        void setData(List<UnionBean> beanList);

        void setError(String message);

        void setEmpty(String message);

        void setNetError(String message);
    }

    interface OrderPresenter {
        void getData(String section);

        void setData(List<UnionBean> beanList);

        void setError(int code, String message);
    }
}

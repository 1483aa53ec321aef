/*
 * Displays one HTML string, passed in through newInstance, as styled text in a single TextView.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Shows an activity's detail or result, given as HTML.
 */
public class ActivityDetailsFragment extends Fragment {

    public static ActivityDetailsFragment newInstance(String html) {
        ActivityDetailsFragment fragment = new ActivityDetailsFragment();
        Bundle bundle = new Bundle();
        // The text is kept in the arguments bundle rather than a field. Android restores arguments
        // when it re-creates the fragment, so the text survives that.
        bundle.putString("html", html);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_details, container, false);
        // A missing "html" argument shows empty text instead of passing null to Html.fromHtml.
        String html = getArguments().getString("html");
        ((TextView) view.findViewById(R.id.details_text)).setText(html == null ? "" : Html.fromHtml(html));
        return view;
    }
}

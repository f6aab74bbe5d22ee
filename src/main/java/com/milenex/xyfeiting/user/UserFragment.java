/*
 * Inflates the settings layout and wires only its service-agreement row. A tap there opens
 * ServiceAgreementActivity with a fixed title and the agreement address.
 */
package com.milenex.xyfeiting.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milenex.xyfeiting.R;
import com.milenex.xyfeiting.activity.ServiceAgreementActivity;

/**
 * The settings tab.
 */
public class UserFragment extends Fragment implements View.OnClickListener {

    /**
     * The type argument is not used; each call returns a new fragment.
     */
    public static UserFragment newInstance(int type) {
        return new UserFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        view.findViewById(R.id.service_agreement).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(getActivity(), ServiceAgreementActivity.class)
                .putExtra("title", "服务协议")
                .putExtra("url", ServiceAgreementActivity.AGREEMENT_ADDRESS));
    }
}

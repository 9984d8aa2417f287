/*
 * Shows the message screen of the flow. It inflates the layout, wires the proceed button and the
 * toolbar back arrow to the presenter, and puts the text the presenter sends into a TextView. The
 * presenter is injected through a per-fragment component built from the activity's SDK component.
 * Because initUi reads the presenter's screen title, injection must happen before onCreateView.
 * Back presses are always consumed here and handed to the presenter as a module-back event.
 */
package com.lantelio.videoidkyc.flow.modules.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lantelio.base.di.FragmentScope;
import com.lantelio.base.ui.FragmentComponent;
import com.lantelio.base.ui.base.BaseActivity;
import com.lantelio.base.ui.mvp.MvpFragment;
import com.lantelio.videoidkyc.R;

public class MsgFragment extends MvpFragment<MsgContract.View, MsgContract.Presenter> implements MsgContract.View {

    private TextView messageTv;
    private Button proceedBtn;

    @FragmentScope
    interface MsgFragmentSubcomponent extends FragmentComponent<MsgFragment> {
    }

    public static abstract class DiModule {

        /**
         * Declares that the presenter interface is satisfied by PresenterImpl.
         */
        public abstract MsgContract.Presenter presenter(MsgContract.PresenterImpl impl);

    }

    @Override
    protected void injectMvpDependencies(BaseActivity baseActivity) {
        MsgFragmentComponent.builder()
                .setSdkComponent(baseActivity.getSdkComponent())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.vikyc_fragment_msg, container, false);
        initUi(root);
        return root;
    }

    @Override
    public int getClientLogoIvResId() {
        return R.id.clientLogoIv;
    }

    @Override
    public boolean passActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false leaves any activity result unhandled by this fragment.
        return false;
    }

    @Override
    public boolean onBackPressed() {
        presenter.onModuleBack();
        // Returning true stops the activity's own back handling, and the presenter's onModuleBack
        // moves the flow back instead.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initUi(View root) {
        messageTv = root.findViewById(R.id.messageTv);
        proceedBtn = root.findViewById(R.id.proceedBtn);
        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onProceedClicked();
            }
        });
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow goes through the activity's back handling, the same path as
                // the system back key.
                activity.onBackPressed();
            }
        });
        toolbar.setTitle(presenter.getScreenTitle());
    }

    @Override
    public void setMessage(String message) {
        messageTv.setText(message);
    }
}

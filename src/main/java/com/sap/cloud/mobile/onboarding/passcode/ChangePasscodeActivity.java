package com.sap.cloud.mobile.onboarding.passcode;

import android.os.Bundle;

@Deprecated
public class ChangePasscodeActivity extends EnterPasscodeActivity {

	/*
	 * Just call the super, then mark the arguments for the change passcode flow
	 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, because presenter and arguments exist only once
        // setPasscodePresenter has run there.
        presenter.arguments.changePasscode = true;
    }

}

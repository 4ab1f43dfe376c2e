/*
 * Checks the privacy agreement card from request to answer. openCard sets up the registry, channel
 * and agreement config, shows the privacy card from a plain host activity, and checks the recorded
 * start-for-result. The test then builds the confirmation activity twice from the returned intent,
 * so each answer gets a fresh card.
 */
package com.ralbetec.jalnoren.agreement.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralbetec.jalnoren.agreement.core.activity.AgreementConfirmationActivity;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.baseservice.BaseServiceConfig;
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * The privacy agreement card, as a start screen asks for it: AgreementManager opens the card for a
 * result; agreeing answers RESULT_OK, declining RESULT_CANCELED.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementManagerImplTest {
    private static final int REQUEST = 10010;

    private Intent openCard() {
        ModuleManager.init(RuntimeEnvironment.getApplication(), true);
        BaseServiceConfig.setChannel("A001");
        // The permission callback answers true for every permission, so no permission check stops
        // the card from opening.
        AgreementManagerImpl.init(new AgreementConfig(new AgreementConfig.AppInfo("Agreement", "cert", "company"),
                new AgreementConfig.PhoneInfo(1920, 1080), permission -> true));
        Activity host = Robolectric.setupActivity(Activity.class);
        // show reports whether the card was opened. If it returns false, the test fails before any
        // intent is inspected.
        boolean shown = AgreementManager.get().showAgreement(AgreementManager.AgreementType.PRIVACY)
                .asConfirmationView(null, REQUEST).show(host);
        assertTrue(shown);
        // Under Robolectric the host launches nothing. Its shadow only records the start, and this
        // call takes that record so its request code and target class can be checked.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(REQUEST, started.requestCode);
        assertEquals(AgreementConfirmationActivity.class.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    @Test
    public void agreeAnswersOkAndDeclineAnswersCanceled() {
        Intent intent = openCard();
        ActivityController<AgreementConfirmationActivity> card = Robolectric.buildActivity(AgreementConfirmationActivity.class, intent).setup();
        card.get().findViewById(R.id.tv_have_read).performClick();
        // The agree path finishes only after main-looper work has run, so the looper is advanced
        // two seconds of fake time before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(card.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(card.get()).getResultCode());

        card = Robolectric.buildActivity(AgreementConfirmationActivity.class, intent).setup();
        // The decline path is checked without idling the looper, so it has to finish and set its
        // result at once.
        card.get().findViewById(R.id.tv_have_un_read).performClick();
        assertTrue(card.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(card.get()).getResultCode());
    }
}

package com.norredor.app;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Property fees and the payment flow. */
@Config(shadows = {PayShadows.Alipay.class, PayShadows.WeChat.class}, instrumentedPackages = {"com.alipay.sdk", "com.tencent.mm.sdk"})
public class ChargeTest extends AppTest {

    @Test
    public void payStandInsAnswerPaidOnlyWhenATestSetsIt() {
        assertTrue(new PayTask(null).pay("o", true).startsWith("resultStatus={6001}"));
        assertEquals(-2, new com.tencent.mm.sdk.d.b(5, -2).a);
        PayShadows.paid = true;
        try {
            assertTrue(new PayTask(null).pay("o", true).startsWith("resultStatus={9000}"));
            assertEquals(0, new com.tencent.mm.sdk.d.b(5, -2).a);
        } finally {
            PayShadows.paid = false;
        }
    }
}

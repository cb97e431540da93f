package com.norredor.app;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.d.b;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

/**
 * Test-only: lets a test make the Alipay and WeChat pay stand-ins answer "paid". The stand-ins
 * themselves answer unpaid; a test class (or method) that needs paid answers carries
 * {@code @Config(shadows = {PayShadows.Alipay.class, PayShadows.WeChat.class},
 * instrumentedPackages = {"com.alipay.sdk", "com.tencent.mm.sdk"})}, sets {@code PayShadows.paid = true}
 * and sets it back to false when done (the sandbox keeps static state between tests).
 */
public final class PayShadows {
    /** True: Alipay's PayTask.pay answers 9000 and WeChat's pay response carries error code 0. */
    public static volatile boolean paid;

    private PayShadows() {
    }

    @Implements(PayTask.class)
    public static class Alipay {
        @RealObject
        private PayTask real;

        @Implementation
        protected String pay(String orderInfo, boolean showLoading) {
            if (paid) return "resultStatus={9000};memo={};result={" + orderInfo + "}";
            return Shadow.directlyOn(real, PayTask.class, "pay",
                    from(String.class, orderInfo), from(boolean.class, showLoading));
        }
    }

    @Implements(b.class)
    public static class WeChat {
        @RealObject
        private b real;

        @Implementation
        protected void __constructor__(int type, int errCode) {
            Shadow.invokeConstructor(b.class, real, from(int.class, type), from(int.class, paid ? 0 : errCode));
        }
    }
}

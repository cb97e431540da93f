/*
 * Process-wide registry that maps a pay-type string to a lazily created IPayment and caches it, so
 * each supported type gets one shared instance for the life of the process.
 */
package com.norredor.app.core.pay;

import java.util.HashMap;

public class PaymentManager {
    public static final String PAYTYPE_WXPAY    = "wxpay";
    public static final String PAYTYPE_ALIPAY   = "alipay";

    private static PaymentManager Instance = null;

    //Map表
    private HashMap<String,IPayment> mTable = new HashMap<String, IPayment>();

    //获取单例对象
    public static synchronized PaymentManager getInstance() {
        if ( null == Instance )
            Instance = new PaymentManager();

        return Instance;
    }

    public synchronized IPayment getPayment(String  Type) {
        // Only wxpay and alipay are created; any other type stores nothing, so get returns null. A
        // null Type passes containsKey but throws NullPointerException at equals.
        if ( !mTable.containsKey(Type)) {
            if ( Type.equals(PAYTYPE_WXPAY))
                mTable.put(Type,new WechatPayment());
            else if ( Type.equals(PAYTYPE_ALIPAY))
                mTable.put(Type,new AliPayment());
        }

        return mTable.get(Type);
    }


}

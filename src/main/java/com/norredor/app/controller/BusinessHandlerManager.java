/*
 * Process-wide singleton that caches one BusinessHandler per class, keyed by simple class name and
 * created by reflection on first request. The overload that takes a listener registers it on the
 * shared instance on every call, so the latest caller's listener replaces earlier ones.
 */
package com.norredor.app.controller;

import java.util.HashMap;

/** 所有业务处理者的管理管理器
 * 通过这个管理器处理所有动作 
 */
public class BusinessHandlerManager {
	private static BusinessHandlerManager instance;
	private HashMap<String, BusinessHandler> handlerMap = null;
	
	private BusinessHandlerManager() {
		handlerMap = new HashMap<String, BusinessHandler>();
	}

	/**获取唯一实例
	 * @return 业务处理者管理器实例，非空
	 */
	public synchronized static BusinessHandlerManager getInstance() {
		if (instance == null) {
			instance = new BusinessHandlerManager();
		}
		return instance;
	}

	/**获取对应的业务处理者
	 * @param clazz 业务处理者对应的类，不能为空
	 * @param listener 业务处理结果监听器，不能为空
	 * @return 业务处理者
	 */
	public BusinessHandler getBusinessHandler(Class<?> clazz,
			BusinessHandleListener listener) {
		//判断当前是否已经创建了此类的处理器，如果没有就创建
		if (!hasHandler(clazz))
			createHandler(clazz);
		BusinessHandler businessHandler = handlerMap.get(clazz.getSimpleName());
		// Because the handler is shared, this overwrites the listener for every caller holding the
		// same instance.
		businessHandler.registerBusinessHandleListener(listener);
		return businessHandler;
	}

	/**获取对应的业务处理者,注意，此方法获取的业务处理者是没有注册业务处理监听器的
	 * @param clazz 需要获取的业务处理者所对应的类
	 * @return 创建的处理者
	 */
	public BusinessHandler getBusinessHandler(Class<?> clazz){
		//判断当前是否已经创建了此类的处理器，如果没有就创建
		if (!hasHandler(clazz))
			createHandler(clazz);
		BusinessHandler businessHandler = handlerMap.get(clazz.getSimpleName());
		return businessHandler;
	}
	
	private void createHandler(Class<?> clazz) {
		// newInstance needs an accessible no-argument constructor. If creation fails, the
		// exception is only printed and no entry is added, so the following lookup returns null.
		try {
			// Keys are simple names, so two classes with the same simple name in different
			// packages map to one entry.
			handlerMap.put(clazz.getSimpleName(),
					(BusinessHandler) clazz.newInstance());
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	private boolean hasHandler(Class<?> clazz) {
		String key = clazz.getSimpleName();
		return handlerMap.containsKey(key) && handlerMap.get(key) != null;
	}
}

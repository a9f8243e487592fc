/*
 * Listener for raw request outcomes. Each callback carries a requestId so that several pending
 * requests can be told apart.
 */
package com.quavibex.xqzg.network.impl;

/**
 * 负责与网络交互，要求异步操作
 */
public interface INetworkEngine {
	public void onNetworkRequestSuccess(int requestId, String response);
	public void onNetworkRequestFail(int requestId, int errorCode, Exception e);
	public void inProgress(int requestId, float progress);
}

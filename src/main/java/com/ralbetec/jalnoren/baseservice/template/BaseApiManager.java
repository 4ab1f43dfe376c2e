/*
 * Builds one network client per API domain: a subclass supplies the domain, and the constructor
 * locks it, logs it and binds an INetwork to its URL. An empty tag uses the default NetworkManager
 * instance with only the base URL set, while any other tag gets its own instance with an RxJava
 * call adapter, a Gson converter and default settings. Requests are then made through create, and
 * getFullUrl joins paths onto the base URL.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.net.BBDomain;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.bbnetwork.INetwork;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("unused")
public abstract class BaseApiManager {

  BBDomain domain;
  INetwork network;

  /**
   * createDomain and getTag run here, before subclass field initializers, so they must not rely on
   * subclass instance fields; a null domain stops construction with an exception.
   */
  public BaseApiManager() {
    domain = createDomain();
    if (domain == null) {
      throw new RuntimeException("域名不能为空");
    }

    domain.lock();
    LogUtil.printBorder().e(BBNetWorkHelper.TAG,
        domain.getTitle() + "域名初始化",
        "域名环境：" + BBNetWorkHelper.getDomainStateDesc(domain.getDomainState()),
        domain.getUrl());

    if (TextUtils.isEmpty(getTag())) {
      network = NetworkManager.getInstance().setBaseUrl(domain.getUrl());
    } else {
      network = NetworkManager.getInstance(getTag());
      network.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
          .addConverterFactory(GsonConverterFactory.create())
          .useDefaultConfig();
      network.setBaseUrl(domain.getUrl());
    }
  }

  protected String getTag() {
    return domain.getTag();
  }


  /**
   * 生成域名
   *
   * @return 域名
   */

  protected abstract BBDomain createDomain();

  public String getBaseUrl() {
    return domain.getUrl();
  }

  public INetwork getNetworkManager() {
    return network;
  }

  public <T> T create(Class<T> cls) {
    return network.create(cls);
  }

  public String getFullUrl(String... mPath) {
    return BBNetWorkHelper.concat(getBaseUrl(), mPath);
  }

  public BBDomain getDomain() {
    return domain;
  }
}

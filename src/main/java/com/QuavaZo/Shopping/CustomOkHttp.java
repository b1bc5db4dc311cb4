package com.QuavaZo.Shopping;

import android.content.Context;

import com.facebook.react.modules.network.OkHttpClientFactory;
import com.facebook.react.modules.network.OkHttpClientProvider;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client that React Native's network module uses, made with the application context
 * (React Native's cookie jar and cache); what the released factory added to it is not known.
 */
public class CustomOkHttp implements OkHttpClientFactory {
  private final Context context;

  public CustomOkHttp(Context context) {
    this.context = context;
  }

  @Override
  public OkHttpClient createNewNetworkModuleClient() {
    return OkHttpClientProvider.createClientBuilder(context).build();
  }
}

/*
 * Lazily asks CameraX for the process-wide ProcessCameraProvider and publishes it through
 * LiveData. The first call to getProcessCameraProvider starts the asynchronous request, and later
 * calls return the same LiveData without asking again.
 */
package com.calvenex.android.ui.qrScan.mlkit;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/**
 * View model for fetching the {@link ProcessCameraProvider} singleton instance.
 *
 * <p>The provider is requested only once and the same {@link LiveData} is returned to every caller.
 */
@RequiresApi(21)
public final class CameraXViewModel extends AndroidViewModel {
  public static final String TAG = "CameraXViewModel";

  /**
   * Null until the first getProcessCameraProvider call, and then reused for the rest of the view
   * model's life.
   */
  public MutableLiveData<ProcessCameraProvider> cameraProviderLiveData;

    public CameraXViewModel(@NonNull Application application) {
    super(application);
  }

  /** Returns a {@link LiveData} for the {@link ProcessCameraProvider} instance. */
  public LiveData<ProcessCameraProvider> getProcessCameraProvider() {
      // The null check limits the request to at most one per view model instance.
      if (cameraProviderLiveData == null) {
          cameraProviderLiveData = new MutableLiveData<>();
          ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                  ProcessCameraProvider.getInstance(this.getApplication());
          // The listener runs on the main executor because MutableLiveData.setValue must be called
          // on the main thread.
          cameraProviderFuture.addListener(
                  () -> {
                      try {
                          cameraProviderLiveData.setValue(cameraProviderFuture.get());
                      } catch (ExecutionException | InterruptedException e) {
                          Log.e(TAG, "Unhandled exception", e);
                      }
                  },
                  ContextCompat.getMainExecutor(this.getApplication()));
      }
      // This may return before the provider is ready; observers receive it once the future
      // completes.
      return cameraProviderLiveData;
  }
}

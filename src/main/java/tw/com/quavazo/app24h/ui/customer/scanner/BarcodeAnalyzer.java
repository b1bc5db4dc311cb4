package tw.com.quavazo.app24h.ui.customer.scanner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;

import com.google.android.gms.internal.mlkit_vision_barcode.K7_2;
import com.google.android.gms.internal.mlkit_vision_barcode.N7_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import barcodeconfig.ScannerConfig;
import barcodescanning.DetectorEngine;
import barcodescanning.ScannerClient;
import barcodescanning.ScannerFactory;
import barcodescanning.ScannerVariant;
import camera.ClientCallContinuation;
import camera.ImageAnalyzer;
import common.Checks;
import concurrent.HandlerExecutor;
import mapping.ResultContinuation;
import mlcomponents.ComponentRegistry;
import tasks.ContinuationListener;
import tasks.MainExecutors;
import tasks.PendingTask;
import tw.com.quavazo.app24h.MultiCallback;
import tw.com.quavazo.app24h.navigation.DispatchingLambda;
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewActionHandler;
import visioninput.ScanImage;

/**
 * Frame analyzer that scans at most one frame per second for barcodes and delivers results on the
 * main-thread executor.
 */
public final class BarcodeAnalyzer implements ImageAnalyzer {
    public long lastAnalysisTimeMillis;
    public final ReviewActionHandler productReviewFragment;

    public BarcodeAnalyzer(ReviewActionHandler productReviewFragment) {
        this.productReviewFragment = productReviewFragment;
    }

    @Override
    public final void analyze(ClientCallContinuation image) {
        // Wall-clock time is used for the throttle, so a clock change can shorten or lengthen one
        // gap.
        long currentTimeMillis = System.currentTimeMillis();
        // At most one frame per second is scanned; frames in between are closed right away.
        if (currentTimeMillis - this.lastAnalysisTimeMillis >= TimeUnit.SECONDS.toMillis(1L)) {
            Image image2 = image.delegate.getImage();
            if (image2 != null) {
                // A new config and scanner client are built for every analyzed frame; nothing is
                // reused between frames.
                ScannerConfig builder = new ScannerConfig(0);
                ScannerFactory reporter = (ScannerFactory) ComponentRegistry.getInstance().get(ScannerFactory.class);
                DetectorEngine scannerOptions = (DetectorEngine) reporter.detectorCache.get(builder);
                Executor executor = (Executor) reporter.executorSelector.provider.get();
                // The library name passed here depends on whether the bundled scanner variant is
                // in use.
                K7_2 barcodeDetectorOptions = N7_2.b(!ScannerVariant.isBundled() ? "play-services-mlkit-barcode-scanning" : "barcode-scanning");
                ScannerClient scanner = new ScannerClient(builder, scannerOptions, executor, barcodeDetectorOptions);
                int rotation = image.imageInfo.getRotationDegrees();
                long timestampMs = SystemClock.elapsedRealtime();
                ScanImage.validateRotation(rotation);
                // 256 is ImageFormat.JPEG and 35 is YUV_420_888; any other format throws here
                // before anything is logged or scanned.
                Checks.checkArgument(image2.getFormat() == 256 || image2.getFormat() == 35, "Only JPEG and YUV_420_888 are supported now");
                Image.Plane[] planes = image2.getPlanes();
                int sizeToReport;
                ScanImage mLKitImage;
                if (image2.getFormat() == 256) {
                    // For JPEG the reported size is the compressed byte count, not width times
                    // height.
                    sizeToReport = image2.getPlanes()[0].getBuffer().limit();
                    Checks.checkArgument(image2.getFormat() == 256, "Only JPEG is supported now");
                    Image.Plane[] jpegPlanes = image2.getPlanes();
                    if (jpegPlanes == null || jpegPlanes.length != 1) {
                        throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
                    }
                    ByteBuffer buffer = jpegPlanes[0].getBuffer();
                    ((Buffer) buffer).rewind();
                    int remaining = buffer.remaining();
                    byte[] bytes = new byte[remaining];
                    buffer.get(bytes);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining);
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    Bitmap rotatedBitmap;
                    // With no rotation the bitmap is still copied, so both branches give a
                    // separate bitmap.
                    if (rotation == 0) {
                        rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight);
                    } else {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotation);
                        // For 90 or 270 degrees the rotated bitmap has width and height swapped.
                        rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
                    }
                    mLKitImage = new ScanImage(rotatedBitmap);
                } else {
                    // Each plane is rewound so the scanner reads from the start; null buffers are
                    // skipped.
                    for (Image.Plane plane : planes) {
                        if (plane.getBuffer() != null) {
                            ((Buffer) plane.getBuffer()).rewind();
                        }
                    }
                    int imageWidth = image2.getWidth();
                    int imageHeight = image2.getHeight();
                    mLKitImage = new ScanImage(image2, imageWidth, imageHeight, rotation);
                    // YUV_420_888: chroma planes add half the luma size
                    sizeToReport = image2.getPlanes()[0].getBuffer().limit() * 3 / 2;
                }
                ScanImage.logImageInfo(image2.getFormat(), 5, timestampMs, image2.getHeight(), image2.getWidth(), sizeToReport, rotation);
                PendingTask results = scanner.process(mLKitImage);
                // Size is read from the built image, so for JPEG it reflects the rotated bitmap.
                int width = mLKitImage.width;
                int height = mLKitImage.height;
                ResultContinuation continuation = new ResultContinuation(scanner, width, height);
                HandlerExecutor executor2 = MainExecutors.MAIN_THREAD;
                PendingTask listener = new PendingTask();
                ContinuationListener continuationListener = new ContinuationListener(executor2, continuation, listener);
                results.listenerQueue.add(continuationListener);
                // The check after adding covers a scan that has already finished, so the
                // continuation still runs.
                results.flushIfComplete();
                DispatchingLambda onBarcodes = new DispatchingLambda(this, 19);
                listener.addSuccessListener(executor2, new io.sentry.cache.a_2(onBarcodes, 23));
                listener.addFailureListener(executor2, new MultiCallback(4));
                // The frame is handed to the completion listener, which runs after success or
                // failure.
                listener.addCompleteListener(new io.sentry.cache.a_2(image, 24));
            }
            // Updated even when getImage returned null, so the next attempt still waits a full
            // second.
            this.lastAnalysisTimeMillis = currentTimeMillis;
            return;
        }
        image.close();
    }
}

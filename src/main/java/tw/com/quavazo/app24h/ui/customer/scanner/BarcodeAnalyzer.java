/*
 * Throttles CameraX analysis frames and runs ML Kit barcode scanning on the frames it keeps. Any
 * non-empty result list goes to the review action handler on the main thread. The only state kept
 * between calls is the time of the last scanned frame.
 */
package tw.com.quavazo.app24h.ui.customer.scanner;

import android.media.Image;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import tw.com.quavazo.app24h.ui.customer.productreview.ReviewActionHandler;

public final class BarcodeAnalyzer implements ImageAnalysis.Analyzer {
    /**
     * Starts at 0, so the first frame received is scanned; it changes only when a frame passes the
     * one-second check.
     */
    public long lastAnalysisTimeMillis;
    public final ReviewActionHandler productReviewFragment;

    public BarcodeAnalyzer(ReviewActionHandler productReviewFragment) {
        this.productReviewFragment = productReviewFragment;
    }

    @Override
    public final void analyze(ImageProxy image) {
        long currentTimeMillis = System.currentTimeMillis();
        // At most one frame per second is scanned; frames in between are closed right away.
        if (currentTimeMillis - this.lastAnalysisTimeMillis >= TimeUnit.SECONDS.toMillis(1L)) {
            Image image2 = image.getImage();
            if (image2 != null) {
                // A new scanner client is opened for each scanned frame and closed in the
                // completion listener below.
                BarcodeScanner scanner = BarcodeScanning.getClient();
                int rotation = image.getImageInfo().getRotationDegrees();
                InputImage mLKitImage = InputImage.fromMediaImage(image2, rotation);
                Task<List<Barcode>> listener = scanner.process(mLKitImage);
                Executor executor2 = TaskExecutors.MAIN_THREAD;
                // Empty results are dropped, so the handler only sees lists holding at least one
                // barcode.
                listener.addOnSuccessListener(executor2, barcodes -> { if (!barcodes.isEmpty()) productReviewFragment.invoke(barcodes); });
                // Barcode analysis failures are ignored.
                listener.addOnFailureListener(executor2, e -> { });
                // The frame and the scanner client are handed to the completion listener, which
                // runs after success or failure.
                listener.addOnCompleteListener(task -> { image.close(); scanner.close(); });
            }
            // The timestamp advances even when getImage returns null, so such a frame still starts
            // a new one-second wait.
            this.lastAnalysisTimeMillis = currentTimeMillis;
            return;
        }
        image.close();
    }
}

/*
 * Ties each serialized card format name to a ZXing barcode format, an output size in pixels and a
 * writer factory. Gson picks the constant from its @SerializedName string, and the lambda yields a
 * new Writer on each call.
 */
package nz.qualario.model

import com.google.gson.annotations.SerializedName
import com.google.zxing.BarcodeFormat
import com.google.zxing.Writer
import com.google.zxing.oned.Code128Writer
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.Code93Writer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.oned.EAN8Writer
import com.google.zxing.oned.ITFWriter
import com.google.zxing.qrcode.QRCodeWriter
import nz.qualario.Constants

/**
 * Sizes are read from Constants when the enum class initializes, and each !! throws there if that
 * constant is null.
 */
enum class CardFormat(val barcodeFormat: BarcodeFormat, val width: Int, val height: Int, val writer: () -> Writer) {
    @SerializedName("code128")
    CODE_128(BarcodeFormat.CODE_128, Constants.ONE_D_BARCODE_WIDTH!!.toInt(), Constants.ONE_D_BARCODE_HEIGHT!!.toInt(), { Code128Writer() }),
    @SerializedName("code39")
    CODE_39(BarcodeFormat.CODE_39, Constants.ONE_D_BARCODE_WIDTH!!.toInt(), Constants.ONE_D_BARCODE_HEIGHT!!.toInt(), { Code39Writer() }),
    @SerializedName("code93")
    CODE_93(BarcodeFormat.CODE_93, Constants.ONE_D_BARCODE_WIDTH!!.toInt(), Constants.ONE_D_BARCODE_HEIGHT!!.toInt(), { Code93Writer() }),
    @SerializedName("ean13")
    EAN_13(BarcodeFormat.EAN_13, Constants.ONE_D_BARCODE_WIDTH!!.toInt(), Constants.ONE_D_BARCODE_HEIGHT!!.toInt(), { EAN13Writer() }),
    @SerializedName("ean8")
    EAN_8(BarcodeFormat.EAN_8, Constants.ONE_D_BARCODE_WIDTH!!.toInt(), Constants.ONE_D_BARCODE_HEIGHT!!.toInt(), { EAN8Writer() }),
    /**
     * QR codes are square, so one two-dimensional size serves as both width and height.
     */
    @SerializedName("qrcode")
    QR_CODE(BarcodeFormat.QR_CODE, Constants.TWO_D_BARCODE_SIZE!!.toInt(), Constants.TWO_D_BARCODE_SIZE!!.toInt(), { QRCodeWriter() }),
    @SerializedName("itf")
    ITF(BarcodeFormat.ITF, Constants.ONE_D_BARCODE_WIDTH!!.toInt(), Constants.ONE_D_BARCODE_HEIGHT!!.toInt(), { ITFWriter() });

    companion object {
        /**
         * Holds BarcodeFormat names such as CODE_128 and QR_CODE in declaration order, not the
         * lowercase JSON names.
         */
        val ALL_FORMATS = values().map { it.barcodeFormat.name }
    }
}

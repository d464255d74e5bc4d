/*
 * Holds the payment texts as parallel static arrays. Each array has one entry per language, in the
 * same position. Dialogs, screens and callbacks read a text by langId.
 */
package com.android.easy2pay;

/**
 * Texts shown by the payment screens, one per language, indexed by langId (see Language: EN, TH,
 * MS, ID, VI).
 */
final class Messages {

    /**
     * Only static arrays; never instantiated.
     */
    private Messages() {
    }

    /**
     * Every array must keep five entries in the same language order; a new language needs an entry
     * in each, or indexing by its langId throws.
     */
    static final String[] okLabels = {
            "OK", "ตกลง", "OK", "OK", "Đồng ý"
    };

    static final String[] cancelLabels = {
            "Cancel", "ยกเลิก", "Batal", "Batal", "Hủy"
    };

    static final String[] processingTexts = {
            "Processing payment...", "กำลังดำเนินการชำระเงิน...", "Memproses pembayaran...",
            "Memproses pembayaran...", "Đang xử lý thanh toán..."
    };

    static final String[] cancelledTexts = {
            "Payment cancelled.", "ยกเลิกการชำระเงินแล้ว", "Pembayaran dibatalkan.",
            "Pembayaran dibatalkan.", "Đã hủy thanh toán."
    };

    static final String[] waitTexts = {
            "Please wait...", "กรุณารอสักครู่...", "Sila tunggu...", "Mohon tunggu...", "Vui lòng đợi..."
    };

    /**
     * Sent to the app's onError for any failed billing request, not only when an SMS fails.
     */
    static final String[] sendFailed = {
            "The payment message could not be sent. Please check your network and try again.",
            "ไม่สามารถส่งข้อความชำระเงินได้ กรุณาตรวจสอบเครือข่ายแล้วลองอีกครั้ง",
            "Mesej pembayaran tidak dapat dihantar. Sila semak rangkaian anda dan cuba lagi.",
            "Pesan pembayaran tidak dapat dikirim. Periksa jaringan Anda dan coba lagi.",
            "Không thể gửi tin nhắn thanh toán. Vui lòng kiểm tra mạng và thử lại."
    };

    static final String[] requestSent = {
            "Payment request sent.", "ส่งคำขอชำระเงินแล้ว", "Permintaan pembayaran dihantar.",
            "Permintaan pembayaran terkirim.", "Đã gửi yêu cầu thanh toán."
    };
}

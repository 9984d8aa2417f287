package com.valririo.app.common.fragment

/** The mobile number verification sheet, as the cart opens it. */
typealias MobileVerificationDialog = OtpBottomSheetFragment

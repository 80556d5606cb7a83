package com.alrenex.versioupdatehandler.model

/** Whether the running version may still be used: UPDATE_REQUIRED below the minimum version. */
enum class VersionStatus {
    UP_TO_DATE,
    UPDATE_REQUIRED
}

package com.solverex.perk.activity.main.store.start;

// Intentionally empty.
public final class OrderUploadLogisticsPlaceholder {
}

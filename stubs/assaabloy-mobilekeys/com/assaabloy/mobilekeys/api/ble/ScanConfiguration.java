// Stand-in for the ASSA ABLOY Mobile Keys SDK (a device SDK no registry serves): simulated reader in range.
package com.assaabloy.mobilekeys.api.ble;

public final class ScanConfiguration {
    private final RootOpeningTrigger rootOpeningTrigger = new RootOpeningTrigger();
    private final boolean connectingToReaderStopsScanning;

    private ScanConfiguration(Builder b) {
        for (OpeningTrigger trigger : b.triggers) {
            rootOpeningTrigger.add(trigger);
        }
        connectingToReaderStopsScanning = b.connectingToReaderStopsScanning;
    }

    public RootOpeningTrigger getRootOpeningTrigger() {
        return rootOpeningTrigger;
    }

    public boolean getConnectingToReaderStopsScanning() {
        return connectingToReaderStopsScanning;
    }

    /** Scan mode, sensitivity, background scanning and Bluetooth mode tune a real radio; the simulated reader ignores them. */
    public static final class Builder {
        private final OpeningTrigger[] triggers;
        private boolean connectingToReaderStopsScanning = true;

        public Builder(OpeningTrigger[] triggers, Integer... lockServiceCodes) {
            this.triggers = triggers;
        }

        public Builder setScanMode(ScanMode mode) { return this; }

        public Builder setRssiSensitivity(RssiSensitivity sensitivity) { return this; }

        public Builder setAllowBackgroundScanning(boolean allow) { return this; }

        public Builder setBluetoothModeIfSupported(BluetoothMode mode) { return this; }

        public Builder setConnectingToReaderStopsScanning(boolean stops) { connectingToReaderStopsScanning = stops; return this; }

        public ScanConfiguration build() { return new ScanConfiguration(this); }
    }
}

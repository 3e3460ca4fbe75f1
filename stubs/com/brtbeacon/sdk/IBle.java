// Stand-in for the BRT beacon SDK's Bluetooth handle; nothing here talks to a radio.
package com.brtbeacon.sdk;

public interface IBle {
}

/*
 * Has two values; BinMsg starts with ST_UNKNOWN until a sender is set.
 */
package com.huawei.ecs.mip.common;

/**
 * Who sent a binary message.
 */
public enum SenderType
{
    ST_UNKNOWN, ST_MAA
}

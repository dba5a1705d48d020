package com.belnovo.tianzhixian.event;

/** Posted when an industry label is checked or unchecked. */
public class IndustryEvent {
}

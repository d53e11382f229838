// Stand-in for the Hyphenate (Easemob) chat SDK, which is not served: see EMClient.
package com.hyphenate.chat;

/**
 * A message's content: text, image or voice.
 */
public abstract class EMMessageBody {
}

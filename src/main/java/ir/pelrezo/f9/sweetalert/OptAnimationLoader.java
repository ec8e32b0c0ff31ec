/*
 * Builds Animation objects from XML animation resources by walking the parser directly.
 * loadAnimation opens the resource parser, hands it to the recursive builder, turns parse and I/O
 * errors into NotFoundException naming the id in hex, and always closes the parser. The builder
 * maps each start tag to a built-in animation type or, failing that, to a class instantiated by
 * reflection with a (Context, AttributeSet) constructor; a "set" tag recurses so its children are
 * added to it. One AttributeSet view of the parser serves every element.
 */
package ir.pelrezo.f9.sweetalert;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.io.IOException;
import java.lang.reflect.Constructor;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OptAnimationLoader {

    public static Animation loadAnimation(Context context, int id) throws
            android.content.res.Resources.NotFoundException
    {
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getAnimation(id);
            return createAnimationFromXml(context, parser);
        }
        catch (XmlPullParserException ex)
        {
            Resources.NotFoundException rnf = new Resources.
                    NotFoundException("Can't load animation resource ID #0x" +
                    Integer.toHexString(id));
            // The original parser or I/O exception is kept as the cause.
            rnf.initCause(ex);
            throw rnf;
        }
        catch (IOException ex)
        {
            Resources.NotFoundException rnf = new Resources.
                    NotFoundException("Can't load animation resource ID #0x" +
                    Integer.toHexString(id));
            rnf.initCause(ex);
            throw rnf;
        }
        finally
        {
            // Runs on both success and failure, so the parser is released either way.
            if (parser != null) parser.close();
        }
    }

    private static Animation createAnimationFromXml(Context c, XmlPullParser parser)
            throws XmlPullParserException, IOException
    {
        // Xml.asAttributeSet reads whatever element the parser is on, so this one object yields
        // each tag's attributes as parsing moves forward.
        return createAnimationFromXml(c, parser, null, Xml.asAttributeSet(parser));
    }

    private static Animation createAnimationFromXml(Context c, XmlPullParser parser,
                                                    AnimationSet parent, AttributeSet attr) throws XmlPullParserException, IOException
    {

        Animation anim = null;

        int type;
        // The starting depth marks the enclosing element, so the loop stops at its own closing tag
        // and not at a child's.
        int depth = parser.getDepth();

        // Deeper end tags are skipped; the loop ends at the matching end tag or at document end.
        while (((type=parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
                && type != XmlPullParser.END_DOCUMENT) {

            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            String  name = parser.getName();

            if (name.equals("set")) {
                // The set reads its attributes now, before the recursive call moves the parser on
                // to its children.
                anim = new AnimationSet(c, attr);
                // The recursion consumes children up to the set's end tag and adds each to this
                // set.
                createAnimationFromXml(c, parser, (AnimationSet)anim, attr);
            } else if (name.equals("alpha")) {
                anim = new AlphaAnimation(c, attr);
            } else if (name.equals("scale")) {
                anim = new ScaleAnimation(c, attr);
            } else if (name.equals("rotate")) {
                anim = new RotateAnimation(c, attr);
            } else if (name.equals("translate")) {
                anim = new TranslateAnimation(c, attr);
            } else {
                // Custom animation class given by its full name
                try {
                    // If the class cannot be found or built, the exception is swallowed and anim
                    // keeps its previous value, possibly null.
                    Class<?> aClass = Class.forName(name);
                    Constructor<?> constructor = aClass.getConstructor(Context.class, AttributeSet.class);
                    anim = (Animation) constructor.newInstance(c, attr);
                } catch (Exception te)  {

                }
            }

            // At the top level parent is null, so nothing is added and only the returned value
            // counts.
            if (parent != null) {
                parent.addAnimation(anim);
            }
        }

        // The result is the last animation built at this level, which for a resource with one root
        // element is that root.
        return anim;
    }
}

/*
 * Builds HTML pages from fixed style sheets and from body text read either from the app's assets
 * or from a file path. Each head method returns a document prologue that ends with an open body
 * tag. A caller must therefore join a head, the body text and getHtmlFoot in that order, as
 * getSpecialHelpByFilePath does. All heads and style methods take their colors from
 * getThemeColors, and each head tags itself with one of the keyword constants in a meta element.
 * getStyle maps those same constants back to the matching CSS without markup, and since the object
 * holds no mutable state, every call rebuilds its string from scratch.
 */
package com.telmeno.suichebao.utils

import android.content.Context
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.nio.file.Paths

/**
 * Stateless singleton with three page variants. They differ only in their keyword meta tag, a few
 * color rules and the image border. Each variant's CSS is written twice, once inside its head and
 * once in its style method, so an edit to one copy must be repeated in the other to keep them
 * matching.
 */
object HtmlConversionUtil {

    /**
     * Written into the keywords meta tag by getHtmlHead. getStyle gives it no branch of its own;
     * it reaches the default style together with every string that matches neither of the other
     * two keys.
     */
    const val KEYWORDS_HTMLHEAD = "HtmlHead"
    /**
     * Keyword for getHtmlHeadNoLand. getStyle compares against it with exact, case-sensitive
     * equality, so a caller must pass this text exactly to get the borderless style.
     */
    const val KEYWORDS_HTMLHEADNOLAND = "HtmlHeadNoLand"
    /**
     * Keyword for get3310HtmlHead. Its head and its style produce the same CSS as the NoLand pair,
     * so today the two keys select identical rules and only the meta tag text differs.
     */
    const val KEYWORDS_3310HTMLHEAD = "3310HtmlHead"

    /**
     * Returns primary, secondary and background colors as a Triple that every caller destructures
     * in that order; swapping positions would silently recolor headings, text and background.
     * Primary and secondary are both #333333, so rules that pick one or the other currently render
     * the same dark grey.
     */
    private fun getThemeColors(): Triple<String, String, String> {
        // Fixed literals, so the result never varies between calls and every head and style built
        // in one run shares these colors.
        val vPrimaryColor = "#333333"
        val vSecondaryColor = "#333333"
        val vBackgroundColor = "#ffffff"
        return Triple(vPrimaryColor, vSecondaryColor, vBackgroundColor)
    }

    /**
     * Head for the default variant: headings, bold text and all section headings take the primary
     * color, and images get a 2px solid border in the secondary color. The string ends with the
     * opening body tag, so body content appended next follows it directly.
     */
    fun getHtmlHead(): String {
        // Destructuring follows Triple order: primary, then secondary, then background.
        val (vPrimaryColor, vSecondaryColor, vBackgroundColor) = getThemeColors()
        // trimIndent strips the common leading whitespace and drops the blank first and last lines
        // of the raw string, so the result starts exactly with the DOCTYPE line. The media query
        // block has to stay after the small-screen rules. Its selectors have the same specificity,
        // so only their later position lets them win once the viewport is at least 769px wide; for
        // example, a paragraph goes from 0.9rem to 0.7rem. Moved earlier, the block would be
        // overridden and the small-screen sizes would apply everywhere.
        return """
            <!DOCTYPE html>
            <html>
            <head>
            <meta charset='utf-8'>
            <meta name='keywords' content='$KEYWORDS_HTMLHEAD'>
            <meta name="viewport" content="width=device-width, initial-scale=1.0">
            <style>
            body {
                background-color: $vBackgroundColor; /* 背景颜色 */
                color: $vSecondaryColor; /* 文字颜色 */
                font-size: 16px; /* 根字体大小 */
                word-wrap: break-word; /* 防止长单词溢出 */
                -webkit-text-size-adjust: 100%; /* 防止字体缩放 */
            }
            h1, h2, h3, h4, h5 {
                color: $vPrimaryColor; /* 标题颜色 */
                margin-top: 0.3rem; /* 上边距 */
                margin-bottom: 0.6rem; /* 下边距 */
            }
            strong, b {
                color: $vPrimaryColor; /* 粗体文字颜色 */
            }
            table {
                border: 1px solid $vSecondaryColor; /* 表格边框 */
                border-collapse: collapse; /* 边框合并 */
                width: 100%; /* 表格宽度 */
            }
            td {
                border: 1px solid $vSecondaryColor; /* 单元格边框 */
                padding: 0.3rem; /* 单元格内边距 */
            }
            img {
                border: solid 2px $vSecondaryColor; /* 图片边框 */
                width: 80%; /* 图片宽度 */
                height: auto; /* 图片高度自适应 */
                max-width: 45rem; /* 最大宽度 */
            }
            .title {
                text-align: center; /* 标题居中 */
                color: $vSecondaryColor; /* 标题颜色 */
            }
            .section a, .section h2, .section h3, .section h4 {
                color: $vPrimaryColor; /* 章节链接和标题颜色 */
            }
            .imgContainer {
                text-align: center; /* 图片容器居中 */
            }
            .txtContainer {
                text-indent: 1.5rem; /* 文本首行缩进 */
            }
            .txtSubContainer {
                text-indent: 3rem; /* 子文本首行缩进 */
            }
            .section {
                padding-top: 0.5rem; /* 章节顶部内边距 */
            }
            #topTitle {
                text-align: center; /* 顶部标题居中 */
            }
            /* 移动端样式（默认，适用于小屏幕） */
            h1 {
                font-size: 1.5rem; /* 24px */
                text-align: center;
            }
            h2 {
                font-size: 1.3rem; /* 20.8px */
            }
            h3 {
                font-size: 1.1rem; /* 17.6px */
            }
            h4 {
                font-size: 1rem; /* 16px */
            }
            p {
                margin: 0.3rem; /* 段落边距 */
                font-size: 0.9rem; /* 14.4px */
            }
            table {
                font-size: 0.9rem; /* 表格字体大小 */
            }
            td {
                font-size: 0.9rem; /* 单元格字体大小 */
            }
            /* 大屏幕样式（平板或桌面） */
            @media screen and (min-width: 769px) {
                h1 {
                    font-size: 1rem; /* 16px */
                    text-align: center;
                }
                h2 {
                    font-size: 0.9rem; /* 14.4px */
                }
                h3 {
                    font-size: 0.8rem; /* 12.8px */
                }
                h4 {
                    font-size: 0.7rem; /* 11.2px */
                }
                p {
                    margin: 0.5rem; /* 段落边距 */
                    font-size: 0.7rem; /* 11.2px */
                }
                table {
                    font-size: 0.7rem; /* 表格字体大小 */
                }
                td {
                    font-size: 0.7rem; /* 单元格字体大小 */
                    padding: 0.5rem; /* 恢复较大内边距 */
                }
                .txtContainer {
                    text-indent: 3rem; /* 恢复较大缩进 */
                }
                .txtSubContainer {
                    text-indent: 6rem;
                }
            }
            </style>
            </head>
            <body>
        """.trimIndent()
    }

    /**
     * Closes the body and html elements opened by a head method, so it must follow exactly one
     * head string and the body text.
     */
    fun getHtmlFoot(): String = "</body></html>"

    /**
     * Head variant tagged KEYWORDS_HTMLHEADNOLAND. Unlike getHtmlHead, it colors h3 and bold text
     * with the secondary color and drops the image border. .section a appears in two rules of
     * equal specificity, so the later one wins and section links end up in the secondary color,
     * not the primary one.
     */
    fun getHtmlHeadNoLand(): String {
        val (vPrimaryColor, vSecondaryColor, vBackgroundColor) = getThemeColors()
        // Trimmed like getHtmlHead. The viewport meta sets the layout width to the device width at
        // scale 1.0, so the 769px breakpoint is measured against the device width.
        return """
            <!DOCTYPE html>
            <html>
            <head>
            <meta charset='utf-8'>
            <meta name="viewport" content="width=device-width, initial-scale=1.0">
            <meta name='keywords' content='$KEYWORDS_HTMLHEADNOLAND'>
            <style>
            body {
                background-color: $vBackgroundColor; /* 背景颜色 */
                color: $vSecondaryColor; /* 文字颜色 */
                font-size: 16px; /* 根字体大小 */
                word-wrap: break-word; /* 防止长单词溢出 */
                -webkit-text-size-adjust: 100%; /* 防止字体缩放 */
            }
            h1, h2, h3, h4, h5 {
                color: $vPrimaryColor; /* 标题颜色 */
                margin-top: 0.3rem; /* 上边距 */
                margin-bottom: 0.6rem; /* 下边距 */
            }
            h3 {
                color: $vSecondaryColor; /* 三级标题颜色 */
            }
            strong, b {
                color: $vSecondaryColor; /* 粗体文字颜色 */
            }
            table {
                border: 1px solid $vSecondaryColor; /* 表格边框 */
                border-collapse: collapse; /* 边框合并 */
                width: 100%; /* 表格宽度 */
            }
            td {
                border: 1px solid $vSecondaryColor; /* 单元格边框 */
                padding: 0.3rem; /* 单元格内边距 */
            }
            img {
                border: none; /* 无图片边框 */
                width: 80%; /* 图片宽度 */
                height: auto; /* 图片高度自适应 */
                max-width: 45rem; /* 最大宽度 */
            }
            .title {
                text-align: center; /* 标题居中 */
                color: $vSecondaryColor; /* 标题颜色 */
            }
            .section a, .section h2, .section h4 {
                color: $vPrimaryColor; /* 章节链接和标题颜色 */
            }
            .section a, .section h3 {
                color: $vSecondaryColor; /* 章节链接和三级标题颜色 */
            }
            .imgContainer {
                text-align: center; /* 图片容器居中 */
            }
            .txtContainer {
                text-indent: 1.5rem; /* 文本首行缩进 */
            }
            .txtSubContainer {
                text-indent: 3rem; /* 子文本首行缩进 */
            }
            .section {
                padding-top: 0.5rem; /* 章节顶部内边距 */
            }
            #topTitle {
                text-align: center; /* 顶部标题居中 */
            }
            /* 移动端样式（默认，适用于小屏幕） */
            h1 {
                font-size: 1.5rem; /* 24px */
                text-align: center;
            }
            h2 {
                font-size: 1.3rem; /* 20.8px */
            }
            h3 {
                font-size: 1.1rem; /* 17.6px */
            }
            h4 {
                font-size: 1rem; /* 16px */
            }
            p {
                margin: 0.3rem; /* 段落边距 */
                font-size: 0.9rem; /* 14.4px */
            }
            table {
                font-size: 0.9rem; /* 表格字体大小 */
            }
            td {
                font-size: 0.9rem; /* 单元格字体大小 */
            }
            /* 大屏幕样式（平板或桌面） */
            @media screen and (min-width: 769px) {
                h1 {
                    font-size: 1rem; /* 16px */
                    text-align: center;
                }
                h2 {
                    font-size: 0.9rem; /* 14.4px */
                }
                h3 {
                    font-size: 0.8rem; /* 12.8px */
                }
                h4 {
                    font-size: 0.7rem; /* 11.2px */
                }
                p {
                    margin: 0.5rem; /* 段落边距 */
                    font-size: 0.7rem; /* 11.2px */
                }
                table {
                    font-size: 0.7rem; /* 表格字体大小 */
                }
                td {
                    font-size: 0.7rem; /* 单元格字体大小 */
                    padding: 0.5rem; /* 恢复较大内边距 */
                }
                .txtContainer {
                    text-indent: 3rem; /* 恢复较大缩进 */
                }
                .txtSubContainer {
                    text-indent: 6rem;
                }
            }
            </style>
            </head>
            <body>
        """.trimIndent()
    }

    /**
     * Head tagged KEYWORDS_3310HTMLHEAD. Apart from that meta value, its markup and CSS are the
     * same as getHtmlHeadNoLand, so the keyword is the only way to tell the two pages apart.
     */
    fun get3310HtmlHead(): String {
        val (vPrimaryColor, vSecondaryColor, vBackgroundColor) = getThemeColors()
        // Colors are resolved at call time through getThemeColors and interpolated into the
        // template, so changing that method changes every head and style string without touching
        // these templates.
        return """
            <!DOCTYPE html>
            <html>
            <head>
            <meta charset='utf-8'>
            <meta name="viewport" content="width=device-width, initial-scale=1.0">
            <meta name='keywords' content='$KEYWORDS_3310HTMLHEAD'>
            <style>
            body {
                background-color: $vBackgroundColor; /* 背景颜色 */
                color: $vSecondaryColor; /* 文字颜色 */
                font-size: 16px; /* 根字体大小 */
                word-wrap: break-word; /* 防止长单词溢出 */
                -webkit-text-size-adjust: 100%; /* 防止字体缩放 */
            }
            h1, h2, h3, h4, h5 {
                color: $vPrimaryColor; /* 标题颜色 */
                margin-top: 0.3rem; /* 上边距 */
                margin-bottom: 0.6rem; /* 下边距 */
            }
            h3 {
                color: $vSecondaryColor; /* 三级标题颜色 */
            }
            strong, b {
                color: $vSecondaryColor; /* 粗体文字颜色 */
            }
            table {
                border: 1px solid $vSecondaryColor; /* 表格边框 */
                border-collapse: collapse; /* 边框合并 */
                width: 100%; /* 表格宽度 */
            }
            td {
                border: 1px solid $vSecondaryColor; /* 单元格边框 */
                padding: 0.3rem; /* 单元格内边距 */
            }
            img {
                border: none; /* 无图片边框 */
                width: 80%; /* 图片宽度 */
                height: auto; /* 图片高度自适应 */
                max-width: 45rem; /* 最大宽度 */
            }
            .title {
                text-align: center; /* 标题居中 */
                color: $vSecondaryColor; /* 标题颜色 */
            }
            .section a, .section h2, .section h4 {
                color: $vPrimaryColor; /* 章节链接和标题颜色 */
            }
            .section a, .section h3 {
                color: $vSecondaryColor; /* 章节链接和三级标题颜色 */
            }
            .imgContainer {
                text-align: center; /* 图片容器居中 */
            }
            .txtContainer {
                text-indent: 1.5rem; /* 文本首行缩进 */
            }
            .txtSubContainer {
                text-indent: 3rem; /* 子文本首行缩进 */
            }
            .section {
                padding-top: 0.5rem; /* 章节顶部内边距 */
            }
            #topTitle {
                text-align: center; /* 顶部标题居中 */
            }
            /* 移动端样式（默认，适用于小屏幕） */
            h1 {
                font-size: 1.5rem; /* 24px */
                text-align: center;
            }
            h2 {
                font-size: 1.3rem; /* 20.8px */
            }
            h3 {
                font-size: 1.1rem; /* 17.6px */
            }
            h4 {
                font-size: 1rem; /* 16px */
            }
            p {
                margin: 0.3rem; /* 段落边距 */
                font-size: 0.9rem; /* 14.4px */
            }
            table {
                font-size: 0.9rem; /* 表格字体大小 */
            }
            td {
                font-size: 0.9rem; /* 单元格字体大小 */
            }
            /* 大屏幕样式（平板或桌面） */
            @media screen and (min-width: 769px) {
                h1 {
                    font-size: 1rem; /* 16px */
                    text-align: center;
                }
                h2 {
                    font-size: 0.9rem; /* 14.4px */
                }
                h3 {
                    font-size: 0.8rem; /* 12.8px */
                }
                h4 {
                    font-size: 0.7rem; /* 11.2px */
                }
                p {
                    margin: 0.5rem; /* 段落边距 */
                    font-size: 0.7rem; /* 11.2px */
                }
                table {
                    font-size: 0.7rem; /* 表格字体大小 */
                }
                td {
                    font-size: 0.7rem; /* 单元格字体大小 */
                    padding: 0.5rem; /* 恢复较大内边距 */
                }
                .txtContainer {
                    text-indent: 3rem; /* 恢复较大缩进 */
                }
                .txtSubContainer {
                    text-indent: 6rem;
                }
            }
            </style>
            </head>
            <body>
        """.trimIndent()
    }

    /**
     * Returns only the CSS rules, without style tags or document markup, for the variant named by
     * keywords. It matches against the same constants the heads write into their meta tag.
     * Example: getStyle("HtmlHeadNoLand") returns the text of getHtmlHeadNoLandStyle, while
     * getStyle("htmlheadnoland") or any other unknown string falls to the default rules. Matching
     * is exact and there is no error case.
     */
    fun getStyle(keywords: String): String {
        val (vPrimaryColor, vSecondaryColor, vBackgroundColor) = getThemeColors()
        // Exact string comparison; KEYWORDS_HTMLHEAD has no branch of its own and reaches the else
        // arm along with every unrecognised value.
        return when (keywords) {
            // The colors resolved on the line above are passed through, so the result matches what
            // the corresponding head embeds.
            KEYWORDS_HTMLHEADNOLAND -> getHtmlHeadNoLandStyle(vPrimaryColor, vSecondaryColor, vBackgroundColor)
            KEYWORDS_3310HTMLHEAD -> get3310HtmlHeadStyle(vPrimaryColor, vSecondaryColor, vBackgroundColor)
            else -> getHtmlHeadStyle(vPrimaryColor, vSecondaryColor, vBackgroundColor)
        }
    }

    /**
     * CSS of getHtmlHead without markup, taking the three colors as parameters. They are inserted
     * verbatim, so each must already be a valid CSS color such as #333333; a malformed value
     * leaves an invalid declaration that CSS parsing discards.
     */
    fun getHtmlHeadStyle(vPrimaryColor: String, vSecondaryColor: String, vBackgroundColor: String): String {
        // Matches the style element body inside getHtmlHead line for line, with the same
        // trimIndent handling. Called with the getThemeColors values, it yields the same rules the
        // default head embeds.
        return """
            body {
                background-color: $vBackgroundColor; /* 背景颜色 */
                color: $vSecondaryColor; /* 文字颜色 */
                font-size: 16px; /* 根字体大小 */
                word-wrap: break-word; /* 防止长单词溢出 */
                -webkit-text-size-adjust: 100%; /* 防止字体缩放 */
            }
            h1, h2, h3, h4, h5 {
                color: $vPrimaryColor; /* 标题颜色 */
                margin-top: 0.3rem; /* 上边距 */
                margin-bottom: 0.6rem; /* 下边距 */
            }
            strong, b {
                color: $vPrimaryColor; /* 粗体文字颜色 */
            }
            table {
                border: 1px solid $vSecondaryColor; /* 表格边框 */
                border-collapse: collapse; /* 边框合并 */
                width: 100%; /* 表格宽度 */
            }
            td {
                border: 1px solid $vSecondaryColor; /* 单元格边框 */
                padding: 0.3rem; /* 单元格内边距 */
            }
            img {
                border: solid 2px $vSecondaryColor; /* 图片边框 */
                width: 80%; /* 图片宽度 */
                height: auto; /* 图片高度自适应 */
                max-width: 45rem; /* 最大宽度 */
            }
            .title {
                text-align: center; /* 标题居中 */
                color: $vSecondaryColor; /* 标题颜色 */
            }
            .section a, .section h2, .section h3, .section h4 {
                color: $vPrimaryColor; /* 章节链接和标题颜色 */
            }
            .imgContainer {
                text-align: center; /* 图片容器居中 */
            }
            .txtContainer {
                text-indent: 1.5rem; /* 文本首行缩进 */
            }
            .txtSubContainer {
                text-indent: 3rem; /* 子文本首行缩进 */
            }
            .section {
                padding-top: 0.5rem; /* 章节顶部内边距 */
            }
            #topTitle {
                text-align: center; /* 顶部标题居中 */
            }
            /* 移动端样式（默认，适用于小屏幕） */
            h1 {
                font-size: 1.5rem; /* 24px */
                text-align: center;
            }
            h2 {
                font-size: 1.3rem; /* 20.8px */
            }
            h3 {
                font-size: 1.1rem; /* 17.6px */
            }
            h4 {
                font-size: 1rem; /* 16px */
            }
            p {
                margin: 0.3rem; /* 段落边距 */
                font-size: 0.9rem; /* 14.4px */
            }
            table {
                font-size: 0.9rem; /* 表格字体大小 */
            }
            td {
                font-size: 0.9rem; /* 单元格字体大小 */
            }
            /* 大屏幕样式（平板或桌面） */
            @media screen and (min-width: 769px) {
                h1 {
                    font-size: 1rem; /* 16px */
                    text-align: center;
                }
                h2 {
                    font-size: 0.9rem; /* 14.4px */
                }
                h3 {
                    font-size: 0.8rem; /* 12.8px */
                }
                h4 {
                    font-size: 0.7rem; /* 11.2px */
                }
                p {
                    margin: 0.5rem; /* 段落边距 */
                    font-size: 0.7rem; /* 11.2px */
                }
                table {
                    font-size: 0.7rem; /* 表格字体大小 */
                }
                td {
                    font-size: 0.7rem; /* 单元格字体大小 */
                    padding: 0.5rem; /* 恢复较大内边距 */
                }
                .txtContainer {
                    text-indent: 3rem; /* 恢复较大缩进 */
                }
                .txtSubContainer {
                    text-indent: 6rem;
                }
            }
        """.trimIndent()
    }

    /**
     * CSS of getHtmlHeadNoLand without markup: h3 and bold text in the secondary color, no image
     * border, and section links in the secondary color because the second .section a rule comes
     * after the first.
     */
    fun getHtmlHeadNoLandStyle(vPrimaryColor: String, vSecondaryColor: String, vBackgroundColor: String): String {
        // Kept line for line equal to the style element in getHtmlHeadNoLand, so that page and
        // this output stay in step.
        return """
            body {
                background-color: $vBackgroundColor; /* 背景颜色 */
                color: $vSecondaryColor; /* 文字颜色 */
                font-size: 16px; /* 根字体大小 */
                word-wrap: break-word; /* 防止长单词溢出 */
                -webkit-text-size-adjust: 100%; /* 防止字体缩放 */
            }
            h1, h2, h3, h4, h5 {
                color: $vPrimaryColor; /* 标题颜色 */
                margin-top: 0.3rem; /* 上边距 */
                margin-bottom: 0.6rem; /* 下边距 */
            }
            h3 {
                color: $vSecondaryColor; /* 三级标题颜色 */
            }
            strong, b {
                color: $vSecondaryColor; /* 粗体文字颜色 */
            }
            table {
                border: 1px solid $vSecondaryColor; /* 表格边框 */
                border-collapse: collapse; /* 边框合并 */
                width: 100%; /* 表格宽度 */
            }
            td {
                border: 1px solid $vSecondaryColor; /* 单元格边框 */
                padding: 0.3rem; /* 单元格内边距 */
            }
            img {
                border: none; /* 无图片边框 */
                width: 80%; /* 图片宽度 */
                height: auto; /* 图片高度自适应 */
                max-width: 45rem; /* 最大宽度 */
            }
            .title {
                text-align: center; /* 标题居中 */
                color: $vSecondaryColor; /* 标题颜色 */
            }
            .section a, .section h2, .section h4 {
                color: $vPrimaryColor; /* 章节链接和标题颜色 */
            }
            .section a, .section h3 {
                color: $vSecondaryColor; /* 章节链接和三级标题颜色 */
            }
            .imgContainer {
                text-align: center; /* 图片容器居中 */
            }
            .txtContainer {
                text-indent: 1.5rem; /* 文本首行缩进 */
            }
            .txtSubContainer {
                text-indent: 3rem; /* 子文本首行缩进 */
            }
            .section {
                padding-top: 0.5rem; /* 章节顶部内边距 */
            }
            #topTitle {
                text-align: center; /* 顶部标题居中 */
            }
            /* 移动端样式（默认，适用于小屏幕） */
            h1 {
                font-size: 1.5rem; /* 24px */
                text-align: center;
            }
            h2 {
                font-size: 1.3rem; /* 20.8px */
            }
            h3 {
                font-size: 1.1rem; /* 17.6px */
            }
            h4 {
                font-size: 1rem; /* 16px */
            }
            p {
                margin: 0.3rem; /* 段落边距 */
                font-size: 0.9rem; /* 14.4px */
            }
            table {
                font-size: 0.9rem; /* 表格字体大小 */
            }
            td {
                font-size: 0.9rem; /* 单元格字体大小 */
            }
            /* 大屏幕样式（平板或桌面） */
            @media screen and (min-width: 769px) {
                h1 {
                    font-size: 1rem; /* 16px */
                    text-align: center;
                }
                h2 {
                    font-size: 0.9rem; /* 14.4px */
                }
                h3 {
                    font-size: 0.8rem; /* 12.8px */
                }
                h4 {
                    font-size: 0.7rem; /* 11.2px */
                }
                p {
                    margin: 0.5rem; /* 段落边距 */
                    font-size: 0.7rem; /* 11.2px */
                }
                table {
                    font-size: 0.7rem; /* 表格字体大小 */
                }
                td {
                    font-size: 0.7rem; /* 单元格字体大小 */
                    padding: 0.5rem; /* 恢复较大内边距 */
                }
                .txtContainer {
                    text-indent: 3rem; /* 恢复较大缩进 */
                }
                .txtSubContainer {
                    text-indent: 6rem;
                }
            }
        """.trimIndent()
    }

    /**
     * CSS for the 3310 key; identical to getHtmlHeadNoLandStyle, so changing only one of them is
     * the first thing that would make the two keys style pages differently.
     */
    fun get3310HtmlHeadStyle(vPrimaryColor: String, vSecondaryColor: String, vBackgroundColor: String): String {
        return """
            body {
                background-color: $vBackgroundColor; /* 背景颜色 */
                color: $vSecondaryColor; /* 文字颜色 */
                font-size: 16px; /* 根字体大小 */
                word-wrap: break-word; /* 防止长单词溢出 */
                -webkit-text-size-adjust: 100%; /* 防止字体缩放 */
            }
            h1, h2, h3, h4, h5 {
                color: $vPrimaryColor; /* 标题颜色 */
                margin-top: 0.3rem; /* 上边距 */
                margin-bottom: 0.6rem; /* 下边距 */
            }
            h3 {
                color: $vSecondaryColor; /* 三级标题颜色 */
            }
            strong, b {
                color: $vSecondaryColor; /* 粗体文字颜色 */
            }
            table {
                border: 1px solid $vSecondaryColor; /* 表格边框 */
                border-collapse: collapse; /* 边框合并 */
                width: 100%; /* 表格宽度 */
            }
            td {
                border: 1px solid $vSecondaryColor; /* 单元格边框 */
                padding: 0.3rem; /* 单元格内边距 */
            }
            img {
                border: none; /* 无图片边框 */
                width: 80%; /* 图片宽度 */
                height: auto; /* 图片高度自适应 */
                max-width: 45rem; /* 最大宽度 */
            }
            .title {
                text-align: center; /* 标题居中 */
                color: $vSecondaryColor; /* 标题颜色 */
            }
            .section a, .section h2, .section h4 {
                color: $vPrimaryColor; /* 章节链接和标题颜色 */
            }
            .section a, .section h3 {
                color: $vSecondaryColor; /* 章节链接和三级标题颜色 */
            }
            .imgContainer {
                text-align: center; /* 图片容器居中 */
            }
            .txtContainer {
                text-indent: 1.5rem; /* 文本首行缩进 */
            }
            .txtSubContainer {
                text-indent: 3rem; /* 子文本首行缩进 */
            }
            .section {
                padding-top: 0.5rem; /* 章节顶部内边距 */
            }
            #topTitle {
                text-align: center; /* 顶部标题居中 */
            }
            /* 移动端样式（默认，适用于小屏幕） */
            h1 {
                font-size: 1.5rem; /* 24px */
                text-align: center;
            }
            h2 {
                font-size: 1.3rem; /* 20.8px */
            }
            h3 {
                font-size: 1.1rem; /* 17.6px */
            }
            h4 {
                font-size: 1rem; /* 16px */
            }
            p {
                margin: 0.3rem; /* 段落边距 */
                font-size: 0.9rem; /* 14.4px */
            }
            table {
                font-size: 0.9rem; /* 表格字体大小 */
            }
            td {
                font-size: 0.9rem; /* 单元格字体大小 */
            }
            /* 大屏幕样式（平板或桌面） */
            @media screen and (min-width: 769px) {
                h1 {
                    font-size: 1rem; /* 16px */
                    text-align: center;
                }
                h2 {
                    font-size: 0.9rem; /* 14.4px */
                }
                h3 {
                    font-size: 0.8rem; /* 12.8px */
                }
                h4 {
                    font-size: 0.7rem; /* 11.2px */
                }
                p {
                    margin: 0.5rem; /* 段落边距 */
                    font-size: 0.7rem; /* 11.2px */
                }
                table {
                    font-size: 0.7rem; /* 表格字体大小 */
                }
                td {
                    font-size: 0.7rem; /* 单元格字体大小 */
                    padding: 0.5rem; /* 恢复较大内边距 */
                }
                .txtContainer {
                    text-indent: 3rem; /* 恢复较大缩进 */
                }
                .txtSubContainer {
                    text-indent: 6rem;
                }
            }
        """.trimIndent()
    }

    /**
     * Reads an HTML fragment from the app's assets with repeated read calls into a 20480-character
     * buffer, decodes it as UTF-8 and rewrites relative image paths to asset URLs. On an
     * IOException, such as an unknown asset name, it prints the stack trace and returns what body
     * held at that point, normally empty text, without the path rewrite.
     */
    fun getBody(context: Context, fileName: String): String {
        // Starts as empty text, so an empty asset or a failed open returns a non-null, empty
        // result.
        var body = ""
        // Fixed chunk size: each read fills at most 20480 characters and reads repeat until the
        // end of the stream.
        val buffer = CharArray(20480)
        // fileName is resolved by AssetManager relative to the assets directory packaged with the
        // app.
        val assetManager = context.resources.assets
        try {
            // The nested use blocks close the buffered reader, the decoder and the asset stream
            // even when read throws, so no stream stays open after the method returns.
            assetManager.open(fileName).use { inputStream ->
                InputStreamReader(inputStream, StandardCharsets.UTF_8).use { inputStreamReader ->
                    BufferedReader(inputStreamReader).use { bufferedReader ->
                        var bt = bufferedReader.read(buffer, 0, buffer.size)
                        // read returns -1 for an empty file
                        while (bt > 0) {
                            // Only the bt characters actually read are turned into text;
                            // converting the whole buffer would append the unused, zero-filled
                            // tail after the content.
                            body += String(buffer, 0, bt)
                            bt = bufferedReader.read(buffer, 0, buffer.size)
                        }
                    }
                }
            }
            return body.replace("img/", "file:///android_asset/img/")
        } catch (e: IOException) {
            // The failure is only printed, so a caller sees the same empty result for a missing
            // asset as for an empty one.
            e.printStackTrace()
        }
        // Reached only after an exception; body is whatever was assigned before it.
        return body
    }

    /**
     * Wraps a file's content in the default head and the closing tags. It always uses getHtmlHead
     * whatever the file holds, and unlike getBody it applies no img/ rewrite, so image paths in
     * the file stay as written.
     */
    fun getSpecialHelpByFilePath(context: Context, htmlPath: String): String {
        // Order matters: the head opens body, the file text fills it, and getHtmlFoot closes it.
        return getHtmlHead() + getSpecialBodyByFilePath(context, htmlPath) + getHtmlFoot()
    }

    /**
     * Reads a file from a filesystem path rather than from assets, decoding UTF-8 with the same
     * chunked read loop as getBody. A read failure is printed and returns whatever body held,
     * normally empty text.
     */
    fun getSpecialBodyByFilePath(context: Context, filePath: String): String? {
        // Empty start value is what the caller gets back for an empty file or a failed open.
        var body = ""
        // Same 20480-character chunk size as getBody; a longer file is read in several chunks.
        val buffer = CharArray(20480)
        try {
            // Files.newInputStream throws an IOException for a missing or unreadable path, which
            // lands in the handler below; use closes every stream in the chain on both paths.
            Files.newInputStream(Paths.get(filePath)).use { inputStream ->
                InputStreamReader(inputStream, StandardCharsets.UTF_8).use { inputStreamReader ->
                    BufferedReader(inputStreamReader).use { bufferedReader ->
                        var bt = bufferedReader.read(buffer, 0, buffer.size)
                        // read returns -1 for an empty file
                        while (bt > 0) {
                            // Converts exactly the bt characters read, not the full buffer.
                            body += String(buffer, 0, bt)
                            bt = bufferedReader.read(buffer, 0, buffer.size)
                        }
                    }
                }
            }
            if (!File(filePath).exists()) {
                return null
            }
        } catch (e: IOException) {
            // Only printed; the method then falls through and returns body.
            e.printStackTrace()
        }
        // The file text is returned as read, with no path rewriting.
        return body
    }
}

"""Rewrites each unpacked library's res/ so that Debian's aapt (Android 10) accepts it."""
import os, re, shutil, sys

root = sys.argv[1]
for lib in os.listdir(root):
    res = os.path.join(root, lib, 'res')
    if not os.path.isdir(res):
        continue
    # Folders qualified -v30 and up are for platforms this aapt does not know.
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    files = [os.path.join(dp, f) for dp, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    macros = {}
    for f in files:
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = value
    for f in files:
        text = open(f, encoding='utf-8').read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = new.replace('"@id/', '"@+id/')
        new = re.sub(r'\s*android:lStar="[^"]*"', '', new)
        new = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                     r'<item type="dimen" format="fraction" name="\1">\2</item>', new)

        def styleable(m):
            body = m.group(0)
            body = body.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            body = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', body)
            return re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', body)
        new = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, new, flags=re.S)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)

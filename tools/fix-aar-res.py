"""Copies an AAR's res folder so that Debian's aapt (API 29 framework-res) reads it:
<id name> items become <item type="id">, declare-styleable drops the format of android: attrs,
android: attributes and items the framework lacks are dropped, and folders qualified -v30 and up are left out."""
import os, re, shutil, sys

src, dst, attrs_file = sys.argv[1:4]
known = set(open(attrs_file).read().split())
android_attr = re.compile(r'android:([A-Za-z0-9_]+)')


def keep_folder(name):
    m = re.search(r'-v(\d+)$', name)
    return not (m and int(m.group(1)) >= 30)


def fix_xml(text):
    # an id used before the view that defines it (material's layouts): aapt wants @+id there
    text = re.sub(r'="@id/', '="@+id/', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\s[^>]*name="android:[^"]+"[^>]*/>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
    # style items and styleable attrs that the framework lacks
    text = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text, flags=re.S)
    text = re.sub(r'\s*<attr\s+name="android:([A-Za-z0-9_]+)"\s*/>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    # attributes in layouts and drawables
    text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    text = re.sub(r'\?android:attr/([A-Za-z0-9_]+)',
                  lambda m: m.group(0) if m.group(1) in known else '@null', text)
    return text


for folder in os.listdir(src):
    if not keep_folder(folder):
        continue
    os.makedirs(os.path.join(dst, folder), exist_ok=True)
    for f in os.listdir(os.path.join(src, folder)):
        s, d = os.path.join(src, folder, f), os.path.join(dst, folder, f)
        if f.endswith('.xml'):
            with open(s, encoding='utf-8') as fh:
                data = fh.read()
            with open(d, 'w', encoding='utf-8') as fh:
                fh.write(fix_xml(data))
        else:
            shutil.copy(s, d)
